/*
 * Rebuilds RHGTSMServiceError objects from a Parcel for Parcelable unmarshalling: createFromParcel
 * makes an empty error that readFromParcel fills, and newArray gives a typed array.
 */
package com.solrilio.android.tsm.service;

import android.os.Parcel;
import android.os.Parcelable;

final class RHGTSMServiceErrorCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel in) {
		RHGTSMServiceError error = new RHGTSMServiceError();
		error.readFromParcel(in);
		return error;
	}

	@Override
	public Object[] newArray(int size) {
		return new RHGTSMServiceError[size];
	}
}
