// Stand-in for Google Maps' LatLng (fields b = latitude, c = longitude as the obfuscated SDK has
// them): latitude held to [-90, 90], longitude to [-180, 180).
package com.google.android.gms.maps.model;

import android.os.Parcel;

import java.io.Serializable;

public final class LatLng implements Serializable {
	public final double b;
	public final double c;

	public LatLng(double latitude, double longitude) {
		this.b = Math.max(-90.0, Math.min(90.0, latitude));
		this.c = longitude >= -180.0 && longitude < 180.0 ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeDouble(this.b);
		out.writeDouble(this.c);
	}
}
