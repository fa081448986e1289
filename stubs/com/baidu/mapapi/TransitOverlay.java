// Stand-in for the Baidu Map SDK 1.x TransitOverlay: draws each leg of a transit plan as a line.
package com.baidu.mapapi;

import android.app.Activity;

public class TransitOverlay extends RouteOverlay {
	public TransitOverlay(Activity activity, MapView mapView) {
		super(activity, mapView);
	}

	public void setData(MKTransitRoutePlan plan) {
		this.routes.clear();
		this.routes.addAll(plan.routes);
	}
}
