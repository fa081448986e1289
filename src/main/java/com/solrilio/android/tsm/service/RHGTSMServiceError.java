/*
 * Error detail carried across Binder as a parcelable pair of code and message strings, both empty
 * until filled.
 */
package com.solrilio.android.tsm.service;

import android.os.Parcel;
import android.os.Parcelable;

public class RHGTSMServiceError implements Parcelable {
	private String errorCode = "";

	private String errorMessage = "";

	public RHGTSMServiceError() {
	}

	private RHGTSMServiceError(Parcel in) {
		readFromParcel(in);
	}

	public static final Parcelable.Creator CREATOR = new RHGTSMServiceErrorCreator();

	/**
	 * Must read in the same order writeToParcel writes: code, then message.
	 */
	public final void readFromParcel(Parcel in) {
		errorCode = in.readString();
		errorMessage = in.readString();
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(errorCode);
		dest.writeString(errorMessage);
	}
}
