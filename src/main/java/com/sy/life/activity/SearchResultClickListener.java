/*
 * Opens the screen for a tapped search result. It reads from pageResults, the current page, not
 * allResults.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.util.Log;

import com.sy.life.entity.BuserSimpleEntity;

/**
 * 搜索列表地图监听。
 * 
 */
final class SearchResultClickListener implements ItemClickListener {
	final MapBaiduBuserSearchActivity activity;

	SearchResultClickListener(MapBaiduBuserSearchActivity parent) {
		this.activity = parent;
	}

	public final void onItemClick(int index) {
		String id = activity.pageResults.get(index).getId();
		String buserName = activity.pageResults.get(index).getBusername();
		if (id != null) {
			Log.v("MapOverlayItem.OnClickListener", id);
		}
		// Type "2" opens SquareMerchantListActivity with square_id and buser_name. Every other
		// type, including null, opens MerchantDetailActivity with buserid and fromMap "1".
		if ("2".equals(activity.pageResults.get(index).getType())) {
			Intent intent = new Intent(activity, SquareMerchantListActivity.class);
			intent.putExtra("square_id", id);
			intent.putExtra("buser_name", buserName);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent(activity, MerchantDetailActivity.class);
			intent.putExtra("buserid", id);
			intent.putExtra("fromMap", "1");
			activity.startActivity(intent);
		}

	}
}
