package com.sy.life.activity;

import android.view.View;

/**
 * Closes all three filter panels.
 */
final class ResetFiltersClickListener implements View.OnClickListener {

    final NearbyFragment activity;

    ResetFiltersClickListener(NearbyFragment nearbyFragment) {
        this.activity = nearbyFragment;
    }


    public final void onClick(View v) {
        activity.hideBusinessPanel();
        activity.hideCookingPanel();
        activity.hideSortPanel();
    }
}
