/*
 * Toggles the sort panel of NearbyFragment. A click closes it when it is visible; otherwise it
 * opens the panel and then closes the business and cooking panels, so only one stays open.
 */
package com.sy.life.activity;

import android.view.View;

final class SecondaryFilterClickListener implements View.OnClickListener {

    final NearbyFragment fragment;

    SecondaryFilterClickListener(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }


    public final void onClick(View v) {
        if (fragment.sortPanel.getVisibility() == View.VISIBLE) {
            fragment.hideSortPanel();
        } else {
            NearbyFragment.showSortPanel(fragment);
            fragment.hideBusinessPanel();
            fragment.hideCookingPanel();
        }
    }
}
