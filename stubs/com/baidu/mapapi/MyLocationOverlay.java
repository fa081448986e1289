// Stand-in for the Baidu Map SDK 1.x MyLocationOverlay: while enabled, takes the fixes of Android's
// LocationManager (GPS and network) and draws a dot at the last one. It has no compass.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

public class MyLocationOverlay extends Overlay {
	private final LocationManager manager;
	private final MapView mapView;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Location fix;
	private final android.location.LocationListener relay = new android.location.LocationListener() {
		public void onLocationChanged(Location location) {
			MyLocationOverlay.this.fix = location;
			MyLocationOverlay.this.mapView.postInvalidate();
		}
	};

	public MyLocationOverlay(Context context, MapView mapView) {
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.mapView = mapView;
		this.paint.setColor(Color.BLUE);
	}

	public boolean enableMyLocation() {
		boolean any = false;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			if (this.manager.getAllProviders().contains(provider)) {
				this.manager.requestLocationUpdates(provider, 1000L, 0f, this.relay, Looper.getMainLooper());
				any = true;
			}
		}
		return any;
	}

	public void disableMyLocation() {
		this.manager.removeUpdates(this.relay);
	}

	public boolean enableCompass() {
		return false;
	}

	public void disableCompass() {
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (this.fix != null) {
			Point at = mapView.getProjection().toPixels(new GeoPoint((int) (this.fix.getLatitude() * 1E6),
					(int) (this.fix.getLongitude() * 1E6)), null);
			canvas.drawCircle(at.x, at.y, 8, this.paint);
		}
	}
}
