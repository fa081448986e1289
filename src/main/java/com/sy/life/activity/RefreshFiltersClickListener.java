/*
 * Closes the business, cooking and sort panels of NearbyFragment on click, without changing any
 * filter or reloading.
 */
package com.sy.life.activity;

import android.view.View;

final class RefreshFiltersClickListener implements View.OnClickListener {

    final NearbyFragment fragment;

    RefreshFiltersClickListener(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }


    public final void onClick(View v) {
        fragment.hideBusinessPanel();
        fragment.hideCookingPanel();
        fragment.hideSortPanel();
    }
}
