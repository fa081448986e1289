/*
 * Closes the business, cooking and sort panels of NearbyFragment on click and does nothing else.
 */
package com.sy.life.activity;

import android.view.View;

final class ClearFiltersClickListener implements View.OnClickListener {

    final NearbyFragment fragment;

    ClearFiltersClickListener(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }


    public final void onClick(View v) {
        fragment.hideBusinessPanel();
        fragment.hideCookingPanel();
        fragment.hideSortPanel();
    }
}
