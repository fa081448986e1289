// Stand-in for the Baidu Map SDK 1.x GeoPoint: a position in degrees x 1e6.
package com.baidu.mapapi;

public class GeoPoint {
	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return this.latitudeE6;
	}

	public int getLongitudeE6() {
		return this.longitudeE6;
	}
}
