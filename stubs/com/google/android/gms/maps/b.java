// Stand-in for Google Maps' obfuscated CameraUpdateFactory: a(bounds) is newLatLngBounds.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class b {
	private b() {
	}

	public static CameraUpdate a(LatLngBounds bounds) {
		return new CameraUpdate(bounds);
	}
}
