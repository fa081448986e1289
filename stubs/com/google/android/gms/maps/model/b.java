// Stand-in for Google Maps' obfuscated BitmapDescriptorFactory: a() is the default (red) marker.
package com.google.android.gms.maps.model;

public final class b {
	private b() {
	}

	public static a a() {
		return new a(0f);
	}
}
