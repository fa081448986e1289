/*
 * Fetches route points between two locations through MapGoogleBaseActivity.fetchRoute and reports
 * to the activity's handler. A null or empty list sends what 1. Otherwise what 0 carries the list
 * under "latLngList" for RouteMessageHandler.
 */
package com.sy.life.activity;

import android.location.Location;
import android.os.Bundle;
import android.os.Message;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

final class RouteCalculationTask implements Runnable {

	final MapGoogleBaseActivity activity;
	private final Location start;
	private final Location end;
	private final String keyword;

	RouteCalculationTask(MapGoogleBaseActivity parent, Location start,
			Location stop, String keyword) {
		super();
		this.activity = parent;
		this.start = start;
		this.end = stop;
		this.keyword = keyword;
	}

	public final void run() {
		ArrayList<LatLng> latLngList = MapGoogleBaseActivity.fetchRoute(start,
				end, keyword);
		if (latLngList == null || latLngList.size() == 0) {
			Message msg = activity.handler.obtainMessage();
			msg.what = 1;
			msg.sendToTarget();
			return;
		}
		Bundle bundle = new Bundle();
		// ArrayList is Serializable, so the list can travel in a Bundle.
		bundle.putSerializable("latLngList", latLngList);
		Message msg = activity.handler.obtainMessage();
		msg.what = 0;
		msg.setData(bundle);
		msg.sendToTarget();
	}
}
