// Stand-in for Google Maps' PolylineOptions: a(point) adds a point; c() and b() are styling calls
// whose arguments the obfuscated build folded away, so the line keeps its look (10 px, black).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
	private final List<LatLng> points = new ArrayList<LatLng>();

	public PolylineOptions a(LatLng point) {
		this.points.add(point);
		return this;
	}

	public PolylineOptions b() {
		return this;
	}

	public PolylineOptions c() {
		return this;
	}

	public List<LatLng> getPoints() {
		return this.points;
	}
}
