// Stand-in for Google Maps' obfuscated Marker: a() id, b() position, c() title, d() snippet; color() its
// colour, for the stand-in map to draw.
package com.google.android.gms.maps.model;

import android.graphics.Color;

public final class i {
	private final String id;
	private final MarkerOptions options;

	public i(String id, MarkerOptions options) {
		this.id = id;
		this.options = options;
	}

	public String a() {
		return this.id;
	}

	public LatLng b() {
		return this.options.position;
	}

	public String c() {
		return this.options.title;
	}

	public String d() {
		return this.options.snippet;
	}

	public int color() {
		return Color.HSVToColor(new float[] { this.options.icon.hue, 1f, 1f });
	}
}
