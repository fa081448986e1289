// Stand-in for Google Maps' MarkerOptions (obfuscated setters): position, title, snippet, icon.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	LatLng position;
	String title;
	String snippet;
	a icon = b.a();

	public MarkerOptions a(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions a(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions b(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions a(a icon) {
		this.icon = icon;
		return this;
	}
}
