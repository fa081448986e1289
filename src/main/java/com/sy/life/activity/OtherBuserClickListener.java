/*
 * Opens the merchant detail screen for a tapped map item. It reads the merchant at that index from
 * the activity's busers list and passes its id as "buserid".
 */
package com.sy.life.activity;

import android.content.Intent;
import android.util.Log;

import com.sy.life.entity.BuserSimpleEntity;

/**
 * 其他商家列表地图监听。
 * 
 */
final class OtherBuserClickListener implements ItemClickListener {
	final MapBaiduOtherBusersActivity activity;

	OtherBuserClickListener(MapBaiduOtherBusersActivity parent) {
		this.activity = parent;
	}

	public final void onItemClick(int index) {
		// busers holds the most recently loaded page, so index refers to that page.
		String id = activity.busers.get(index).getId();
		String name = activity.busers.get(index).getBusername();

		if (id != null) {
			Log.v("MapOverlayItem.OnClickListener", id);
		}

		Intent intent = new Intent(activity, MerchantDetailActivity.class);
		intent.putExtra("buserid", id);
		activity.startActivity(intent);
	}
}
