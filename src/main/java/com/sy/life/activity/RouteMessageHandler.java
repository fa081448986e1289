/*
 * Consumes RouteCalculationTask messages: what 0 passes the "latLngList" points to drawRoute, what
 * 1 shows a no-route toast.
 */
package com.sy.life.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

final class RouteMessageHandler extends Handler {

	final MapGoogleBaseActivity activity;

	RouteMessageHandler(MapGoogleBaseActivity parent) {
		super();
		this.activity = parent;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			// Exceptions from reading or drawing the list are printed and swallowed; other what
			// values are ignored.
			try {
				ArrayList<LatLng> list = (ArrayList<LatLng>) message.getData()
						.getSerializable("latLngList");
				MapGoogleBaseActivity.drawRoute(activity, list);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			Toast.makeText(activity, "抱歉，没有找到合适的路径", 1000).show();
			break;
		}
	}
}
