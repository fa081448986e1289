/*
 * Logs an analytics event, closes the three panels and opens SearchMerchantActivity in
 * coupon-search mode.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.analytics.event.EventAgent;
import com.sy.life.util.VeloApplication;

final class FindCouponClickListener implements View.OnClickListener {

    final NearbyFragment fragment;

    FindCouponClickListener(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }


    public final void onClick(View v) {
        EventAgent.onEvent(VeloApplication.getContext(), "Event_4_7");

        fragment.hideBusinessPanel();
        fragment.hideCookingPanel();
        fragment.hideSortPanel();

        Intent i = new Intent(fragment.getActivity(), SearchMerchantActivity.class);
        i.putExtra("search_type_access", "find_coupon");
        // The activity is started for result with request code 0, so its answer comes back to this
        // fragment's onActivityResult.
        fragment.startActivityForResult(i, 0);
    }
}
