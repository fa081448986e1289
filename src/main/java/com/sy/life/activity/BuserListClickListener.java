/*
 * Opens the merchant detail screen for a tapped map item. It looks up the merchant at that index
 * in the list activity's buserList and passes its id as the "buserid" extra.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.util.Log;

import com.sy.life.entity.BuserSimpleEntity;

/**
 * 商家列表地图监听。
 * 
 */
final class BuserListClickListener implements ItemClickListener {
	final MapBaiduBuserListActivity activity;

	BuserListClickListener(MapBaiduBuserListActivity parent) {
		this.activity = parent;
	}

	public final void onItemClick(int index) {
		// index must be a valid position in buserList, or get throws.
		String id = activity.buserList.get(index).getId();
		String name = activity.buserList.get(index).getBusername();

		if (id != null) {
			Log.v("MapOverlayItem.OnClickListener", id);
		}
		Intent intent = new Intent(activity, MerchantDetailActivity.class);
		intent.putExtra("buserid", id);
		activity.startActivity(intent);
	}
}
