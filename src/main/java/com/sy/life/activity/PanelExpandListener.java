/*
 * On a click, hides both the category and the sort panels of the brand list, the same steps
 * PanelCollapseListener takes.
 */
package com.sy.life.activity;

import android.view.View;

final class PanelExpandListener implements View.OnClickListener {
    final MyBrandsFragment owner;

    PanelExpandListener(MyBrandsFragment myBrandsFragment) {
        owner = myBrandsFragment;
    }

    @Override
    public final void onClick(View paramView) {
        owner.hideCategoryPanel();
        owner.hideSortPanel();
    }
}
