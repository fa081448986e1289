/*
 * Appends the loaded categories to the nearby fragment and refreshes the category view. After a
 * success, the first category in the list and its first second-level type become the current
 * selection. This requires a non-empty list whose first category has at least one second type. On
 * error the failure goes to sendRequest, and the view is refreshed without changing the selection.
 */
package com.sy.life.activity;

import com.sy.life.entity.CategoryEntity;
import com.sy.life.entity.CategoryList;
import com.sy.life.entity.SecondTypeEntity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

// Load categories
final class NearbyCategoryCallback extends AbstractCallback {

    final NearbyFragment fragment;

    NearbyCategoryCallback(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }


    @Override
    public final void onSuccess(Object arg1) {
        CategoryList ent = (CategoryList) arg1;
        fragment.categoryList.addAll(ent.mCategoryList);
        fragment.updateCookingFragment();
        fragment.selectedCategory = (CategoryEntity) fragment.categoryList.get(0);
        fragment.selectedSecondType = (SecondTypeEntity) ((CategoryEntity) fragment.categoryList.get(0)).getSecondTypeList().get(0);
    }


    @Override
    public final void onError(FrameworkException arg1) {
        fragment.sendRequest(arg1);
        fragment.updateCookingFragment();
    }
}
