/*
 * Shows the tapped point's latitude and longitude, separated by a space, read from activity.points
 * at that index.
 */
package com.sy.life.activity;

import android.widget.Toast;

/**
 * 点击时提示该点的经纬度。
 * 
 */
final class ServerSiteMarkerClickListener implements ItemClickListener {
	final MapBaiduServerSiteActivity activity;

	ServerSiteMarkerClickListener(MapBaiduServerSiteActivity parent) {
		this.activity = parent;
	}

	public final void onItemClick(int index) {
		Toast.makeText(
				activity,
				new StringBuilder().append(activity.points.get(index).latitude)
						.append(" ").append(activity.points.get(index).longitude)
						.toString(), 1000).show();
	}
}
