/*
 * Opens the store map for the current list, choosing the Baidu or Google map activity from
 * AppStatusPrefs and forwarding the list's filter values as extras.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.sy.life.util.AppStatusPrefs;

final class MapViewClickListener implements View.OnClickListener {
	final BuserListActivity activity;

	MapViewClickListener(BuserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// With no stores loaded there is nothing to map, so the click does nothing.
		if (activity.dataList == null || activity.dataList.size() == 0) {
			return;
		}
		
		Intent intent = new Intent();
		intent.putExtra("merchant_name", activity.merchantName);
		intent.putExtra("cityid", activity.cityId);
		intent.putExtra("ticket_id", activity.ticketId);
		intent.putExtra("areaid", activity.areaId);
		intent.putExtra("sort", activity.sortType);
		intent.putExtra("access_type", activity.accessType);
		// The loaded store list is sent only when the access type is not "access_coupon".
		if (!activity.accessType.equals("access_coupon")) {
			intent.putExtra("buserList", activity.dataList);
		}
		
		// Google is the default; only a local API value of "Baidu" selects the Baidu screen.
		Class c = MapGoogleBuserListActivity.class;
		if (AppStatusPrefs.getLocalApi().equals("Baidu")) {
			c = MapBaiduBuserListActivity.class;
		} else if (AppStatusPrefs.getLocalApi().equals("Google")) {
			c = MapGoogleBuserListActivity.class;
		}
		
		intent.setClass(activity.context, c);
		
		activity.startActivity(intent);
	}
}
