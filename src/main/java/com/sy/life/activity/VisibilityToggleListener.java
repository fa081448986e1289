/*
 * Toggles the sort panel of the brand list. An open panel is hidden; otherwise the panel is shown
 * and the category panel is hidden, so only one is open.
 */
package com.sy.life.activity;

import android.view.View;

final class VisibilityToggleListener implements View.OnClickListener {
    final MyBrandsFragment owner;

    VisibilityToggleListener(MyBrandsFragment myBrandsFragment) {
        owner = myBrandsFragment;
    }

    @Override
    public final void onClick(View paramView) {
        if (owner.sortLayout.getVisibility() == View.VISIBLE) {
            owner.hideSortPanel();
            return;
        } else {
            owner.showSortPanel();
            owner.hideCategoryPanel();
        }
    }
}
