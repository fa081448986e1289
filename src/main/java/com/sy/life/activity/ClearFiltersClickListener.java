package com.sy.life.activity;

import android.view.View;

/**
 * Closes all three filter panels.
 */
final class ClearFiltersClickListener implements View.OnClickListener {

    final NearbyFragment activity;

    ClearFiltersClickListener(NearbyFragment nearbyFragment) {
        this.activity = nearbyFragment;
    }


    public final void onClick(View v) {
        activity.hideBusinessPanel();
        activity.hideCookingPanel();
        activity.hideSortPanel();
    }
}
