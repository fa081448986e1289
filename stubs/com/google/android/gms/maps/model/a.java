// Stand-in for Google Maps' obfuscated BitmapDescriptor: the look of a marker, by its hue.
package com.google.android.gms.maps.model;

public final class a {
	final float hue;

	a(float hue) {
		this.hue = hue;
	}
}
