/*
 * Opens a map of the business circle shown in OtherBusersActivity, in the map activity that
 * matches the provider setting. It carries the circle's ids, sort, keyword, user and position as
 * extras.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.analytics.event.EventAgent;
import com.sy.life.util.AppStatusPrefs;

final class OtherBusersMapClickListener implements View.OnClickListener {

	final OtherBusersActivity activity;

	OtherBusersMapClickListener(OtherBusersActivity otherBuserActivity) {
		this.activity = otherBuserActivity;
	}

	@SuppressWarnings("ucd")
	public final void onClick(View arg1) {
		EventAgent.onEvent(activity, "Event_5_4_2");
		// The event is logged first, but with no cached list nothing opens.
		if (activity.cachedList == null || activity.cachedList.size() == 0) {
			return;
		}
		Intent v0 = new Intent();
		v0.putExtra("bcid", activity.businessCircleId);
		v0.putExtra("cityid", activity.cityId);
		v0.putExtra("areaid", activity.subAreaId);
		v0.putExtra("sort", activity.sortId);
		v0.putExtra("service", activity.keyword);
		v0.putExtra("buserid", activity.busUserId);
		v0.putExtra("bcname", activity.businessCircleName);
		v0.putExtra("latitude", activity.latitude);
		v0.putExtra("longitude", activity.longitude);
		// The default is MapGoogleOtherBusersActivity. Only a value of "Baidu" picks
		// MapBaiduOtherBusersActivity, so an unknown value keeps the default.
		Class v1 = MapGoogleOtherBusersActivity.class;
		if (AppStatusPrefs.getLocalApi().equals("Baidu")) {
			v1 = MapBaiduOtherBusersActivity.class;
		} else if (AppStatusPrefs.getLocalApi().equals("Google")) {
			v1 = MapGoogleOtherBusersActivity.class;
		}
		v0.setClass(activity.context, v1);
		activity.startActivity(v0);
	}
}
