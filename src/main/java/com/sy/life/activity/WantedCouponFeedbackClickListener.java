/*
 * Click handler held by NearbyFragment; each click starts a new WantedCouponFeedBackActivity from
 * the fragment's host activity.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

final class WantedCouponFeedbackClickListener implements View.OnClickListener {

    final NearbyFragment fragment;

    WantedCouponFeedbackClickListener(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }


    public final void onClick(View v) {
        // getActivity must be non-null here, so the fragment has to be attached when the click
        // arrives.
        Intent i = new Intent(fragment.getActivity(), WantedCouponFeedBackActivity.class);
        // Passes the current city name to the feedback screen.
        i.putExtra("city_name", fragment.cityName);
        fragment.startActivity(i);
    }
}
