/*
 * Toggles the category panel of the brand list. A click hides the panel when it is open. Otherwise
 * it marks both category selections as clicked, moves the category fragment to the selected
 * category, opens the panel and closes the sort panel, so only one panel shows.
 */
package com.sy.life.activity;

import android.view.View;

final class CategoryPanelClickListener implements View.OnClickListener {
    final MyBrandsFragment owner;

    CategoryPanelClickListener(MyBrandsFragment myBrandsFragment) {
        owner = myBrandsFragment;
    }

    @Override
    public final void onClick(View v) {
        if (owner.categoryLayout.getVisibility() == View.VISIBLE) {
            owner.hideCategoryPanel();
            return;
        } else {
            owner.selectedCategory.setClick(true);
            owner.selectedSecondType.setClick(true);
            // The category fragment may not be in the map, so the selection step is skipped when
            // it is null.
            CookingCategoryFragment categoryFragment = (CookingCategoryFragment) owner.fragments.get(R.id.cooking_category);
            if (categoryFragment != null) {
                String selectedCategoryId = owner.selectedCategory.getId();
                owner.selectedSecondType.getId();
                categoryFragment.selectCategoryById(selectedCategoryId);
            }
            owner.showCategoryPanel();
            owner.hideSortPanel();
        }
    }
}
