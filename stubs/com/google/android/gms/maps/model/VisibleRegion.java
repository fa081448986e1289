// Stand-in for Google Maps' VisibleRegion: the four corners of the shown area; a.a(parcel) reads
// what writeToParcel wrote (its creator).
package com.google.android.gms.maps.model;

import android.os.Parcel;

public final class VisibleRegion {
	public static final Creator a = new Creator();
	public final LatLng nearLeft;
	public final LatLng nearRight;
	public final LatLng farLeft;
	public final LatLng farRight;

	/**
	 * Unlike Google Maps' VisibleRegion, this stub has no latLngBounds field, and its constructor
	 * takes only the four corners.
	 */
	public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight) {
		this.nearLeft = nearLeft;
		this.nearRight = nearRight;
		this.farLeft = farLeft;
		this.farRight = farRight;
	}

	public void writeToParcel(Parcel out, int flags) {
		this.nearLeft.writeToParcel(out, flags);
		this.nearRight.writeToParcel(out, flags);
		this.farLeft.writeToParcel(out, flags);
		this.farRight.writeToParcel(out, flags);
	}

	public static final class Creator {
		public VisibleRegion a(Parcel in) {
			LatLng nearLeft = h.a(in);
			LatLng nearRight = h.a(in);
			LatLng farLeft = h.a(in);
			return new VisibleRegion(nearLeft, nearRight, farLeft, h.a(in));
		}
	}
}
