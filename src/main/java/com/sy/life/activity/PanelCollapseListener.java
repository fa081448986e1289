/*
 * Closes both the category and the sort panels of the brand list on any click.
 */
package com.sy.life.activity;

import android.view.View;

final class PanelCollapseListener implements View.OnClickListener {
    final MyBrandsFragment owner;

    PanelCollapseListener(MyBrandsFragment myBrandsFragment) {
        owner = myBrandsFragment;
    }

    @Override
    public final void onClick(View paramView) {
        owner.hideCategoryPanel();
        owner.hideSortPanel();
    }
}
