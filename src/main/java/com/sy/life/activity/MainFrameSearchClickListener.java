/*
 * Logs an analytics event, closes the three panels and calls switchToHome on the host
 * MainFrameActivity.
 */
package com.sy.life.activity;

import android.view.View;

import com.analytics.event.EventAgent;
import com.sy.life.R;
import com.sy.life.util.VeloApplication;

import net.pridera.framework.util.NetworkUtils;

final class MainFrameSearchClickListener implements View.OnClickListener {

    final NearbyFragment fragment;

    MainFrameSearchClickListener(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }


    public final void onClick(View v) {
        EventAgent.onEvent(VeloApplication.getContext(), "Event_4_8");

        fragment.hideBusinessPanel();
        fragment.hideCookingPanel();
        fragment.hideSortPanel();
        // Without a network only a message is shown, and the switch below still happens in both
        // cases.
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.showMessage(fragment.getString(R.string.comm_no_internet));
        }
        ((MainFrameActivity) fragment.getActivity()).switchToHome();
    }
}
