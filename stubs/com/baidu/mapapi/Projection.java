// Stand-in for the Baidu Map SDK 1.x Projection: Web-Mercator pixels of a MapView (256 px tiles,
// its centre in the middle of the view).
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {
	private final MapView view;

	Projection(MapView view) {
		this.view = view;
	}

	private static double x(double longitude) {
		return (longitude + 180) / 360;
	}

	private static double y(double latitude) {
		double sin = Math.sin(Math.toRadians(latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	private double world() {
		return 256 * Math.pow(2, this.view.zoom);
	}

	public Point toPixels(GeoPoint point, Point out) {
		Point result = out != null ? out : new Point();
		GeoPoint centre = this.view.centre;
		result.x = (int) Math.round((x(point.getLongitudeE6() / 1E6) - x(centre.getLongitudeE6() / 1E6)) * world()
				+ this.view.getWidth() / 2.0);
		result.y = (int) Math.round((y(point.getLatitudeE6() / 1E6) - y(centre.getLatitudeE6() / 1E6)) * world()
				+ this.view.getHeight() / 2.0);
		return result;
	}

	public GeoPoint fromPixels(int px, int py) {
		GeoPoint centre = this.view.centre;
		double mx = x(centre.getLongitudeE6() / 1E6) + (px - this.view.getWidth() / 2.0) / world();
		double my = y(centre.getLatitudeE6() / 1E6) + (py - this.view.getHeight() / 2.0) / world();
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
		return new GeoPoint((int) (latitude * 1E6), (int) ((mx * 360 - 180) * 1E6));
	}
}
