// Stand-in for Google Maps' obfuscated LatLng creator: reads what LatLng.writeToParcel wrote.
package com.google.android.gms.maps.model;

import android.os.Parcel;

public final class h {
	private h() {
	}

	public static LatLng a(Parcel in) {
		double latitude = in.readDouble();
		return new LatLng(latitude, in.readDouble());
	}
}
