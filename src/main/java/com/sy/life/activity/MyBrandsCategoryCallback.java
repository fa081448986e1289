/*
 * Appends the loaded categories to the brands fragment and refreshes its category view. Repeated
 * successes add to the list without clearing it. On error the failure goes to sendRequest, and the
 * view is still refreshed with whatever categories it already holds.
 */
package com.sy.life.activity;

import com.sy.life.entity.CategoryList;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class MyBrandsCategoryCallback extends AbstractCallback {
    final MyBrandsFragment owner;

    MyBrandsCategoryCallback(MyBrandsFragment myBrandsFragment) {
        owner = myBrandsFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        CategoryList categoryList = (CategoryList) obj;
        owner.categories.addAll(categoryList.mCategoryList);
        owner.updateCategoryFragment();
    }

    @Override
    public final void onError(FrameworkException error) {
        owner.sendRequest(error);
        owner.updateCategoryFragment();
    }
}
