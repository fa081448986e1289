// Stand-in for the Baidu Map SDK 1.x MKSearch. Answers reach the listener on the main thread:
// reverseGeocode asks the BMapManager's Android Geocoder (error 100 when it knows no address, 2
// when it fails); walkingSearch gives one plan of one route, the straight walk between the two
// points (error 4 when a node has no point).
package com.baidu.mapapi;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class MKSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BMapManager manager;
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.manager = manager;
		this.listener = listener;
		return manager != null && manager.ready;
	}

	public int reverseGeocode(final GeoPoint point) {
		if (this.listener == null || this.manager == null || point == null) {
			return -1;
		}
		final MKSearchListener target = this.listener;
		final BMapManager manager = this.manager;
		this.handler.post(new Runnable() {
			public void run() {
				int error = 100;
				MKAddrInfo info = null;
				try {
					List<Address> found = manager.geocoder.getFromLocation(point.getLatitudeE6() / 1E6,
							point.getLongitudeE6() / 1E6, 1);
					Address address = found == null || found.isEmpty() ? null : found.get(0);
					String city = address == null ? null
							: address.getLocality() != null ? address.getLocality() : address.getAdminArea();
					if (city != null) {
						info = new MKAddrInfo();
						info.geoPt = point;
						info.strAddr = address.getAddressLine(0);
						info.addressComponents.city = city;
						error = 0;
					}
				} catch (IOException e) {
					error = 2;
				}
				target.onGetAddrResult(info, error);
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, final MKPlanNode start, String endCity, final MKPlanNode end) {
		if (this.listener == null || start == null || end == null) {
			return -1;
		}
		final MKSearchListener target = this.listener;
		this.handler.post(new Runnable() {
			public void run() {
				if (start.pt == null || end.pt == null) {
					target.onGetWalkingRouteResult(null, 4);
					return;
				}
				MKRoutePlan plan = new MKRoutePlan();
				plan.routes.add(new MKRoute(start.pt, end.pt));
				MKWalkingRouteResult result = new MKWalkingRouteResult();
				result.plans.add(plan);
				target.onGetWalkingRouteResult(result, 0);
			}
		});
		return 0;
	}
}
