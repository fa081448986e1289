package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.analytics.event.EventAgent;
import com.sy.life.util.VeloApplication;

final class FindCouponClickListener implements View.OnClickListener {

    final NearbyFragment activity;

    FindCouponClickListener(NearbyFragment nearbyFragment) {
        this.activity = nearbyFragment;
    }


    public final void onClick(View v) {
        EventAgent.onEvent(VeloApplication.getContext(), "Event_4_7");

        activity.hideBusinessPanel();
        activity.hideCookingPanel();
        activity.hideSortPanel();

        Intent i = new Intent(activity.getActivity(), SearchMerchantActivity.class);
        i.putExtra("search_type_access", "find_coupon");
        // Uses request code 0, so the result comes back to this fragment.
        activity.startActivityForResult(i, 0);
    }
}
