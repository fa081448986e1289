/*
 * On click, checks the network first. Without a connection it shows the no-internet string as a
 * toast; otherwise it asks requestRoute for a "walking" route.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.util.MessageHelper;

import net.pridera.framework.util.NetworkUtils;

/**
 * 步行路线规划。
 * 
 */
final class WalkingRouteClickListener implements View.OnClickListener {
	final MapGoogleBaseActivity activity;

	WalkingRouteClickListener(MapGoogleBaseActivity parent) {
		super();
		this.activity = parent;
	}

	public final void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			MessageHelper mh = new MessageHelper(activity);
			mh.showToast(activity.getString(R.string.comm_no_internet));
		} else {
			MapGoogleBaseActivity.requestRoute(activity, "walking");
		}
	}
}
