package com.sy.life.activity;

import android.view.View;

/**
 * Toggles the sort panel and closes the other two panels when opening it.
 */
final class SecondaryFilterClickListener implements View.OnClickListener {

    final NearbyFragment activity;

    SecondaryFilterClickListener(NearbyFragment nearbyFragment) {
        this.activity = nearbyFragment;
    }


    public final void onClick(View v) {
        if (activity.sortPanel.getVisibility() == View.VISIBLE) {
            activity.hideSortPanel();
        } else {
            NearbyFragment.showSortPanel(activity);
            activity.hideBusinessPanel();
            activity.hideCookingPanel();
        }
    }
}
