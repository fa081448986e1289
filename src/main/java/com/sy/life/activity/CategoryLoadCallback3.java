package com.sy.life.activity;

import com.sy.life.entity.CategoryEntity;
import com.sy.life.entity.CategoryList;
import com.sy.life.entity.SecondTypeEntity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

// Load categories
final class CategoryLoadCallback3 extends AbstractCallback {

    final NearbyFragment activity;

    CategoryLoadCallback3(NearbyFragment nearbyFragment) {
        this.activity = nearbyFragment;
    }


    @Override
    public final void onSuccess(Object arg1) {
        CategoryList ent = (CategoryList) arg1;
        // Appends to the existing category list.
        activity.categoryList.addAll(ent.mCategoryList);
        activity.updateCookingFragment();
        // Needs at least one category that has at least one second type; get(0) throws on an empty
        // list.
        activity.selectedCategory = (CategoryEntity) activity.categoryList.get(0);
        activity.selectedSecondType = (SecondTypeEntity) ((CategoryEntity) activity.categoryList.get(0)).getSecondTypeList().get(0);
    }


    @Override
    public final void onError(FrameworkException arg1) {
        // The fragment is refreshed on failure too, so it is built even without categories.
        activity.sendRequest(arg1);
        activity.updateCookingFragment();
    }
}
