package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

final class FeedbackClickListener2 implements View.OnClickListener {

    final NearbyFragment activity;

    FeedbackClickListener2(NearbyFragment nearbyFragment) {
        this.activity = nearbyFragment;
    }


    public final void onClick(View v) {
        Intent i = new Intent(activity.getActivity(), WantedCouponFeedBackActivity.class);
        // Passes the current city name to the feedback screen.
        i.putExtra("city_name", activity.cityName);
        activity.startActivity(i);
    }
}
