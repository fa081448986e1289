// Stand-in for Google Maps' CameraUpdate (its obfuscated name, a, is taken by the package maps.a):
// a move that shows the given bounds.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
	final LatLngBounds bounds;

	CameraUpdate(LatLngBounds bounds) {
		this.bounds = bounds;
	}
}
