// Stand-in for Google Maps' obfuscated LatLngBounds.Builder: a(point) includes a point, a() builds
// the smallest bounds holding all of them.
package com.google.android.gms.maps.model;

public final class f {
	private double south = Double.POSITIVE_INFINITY;
	private double north = Double.NEGATIVE_INFINITY;
	private double west = Double.POSITIVE_INFINITY;
	private double east = Double.NEGATIVE_INFINITY;

	public f a(LatLng point) {
		this.south = Math.min(this.south, point.b);
		this.north = Math.max(this.north, point.b);
		this.west = Math.min(this.west, point.c);
		this.east = Math.max(this.east, point.c);
		return this;
	}

	public LatLngBounds a() {
		if (this.south > this.north) {
			throw new IllegalStateException("no included points");
		}
		return new LatLngBounds(new LatLng(this.south, this.west), new LatLng(this.north, this.east));
	}
}
