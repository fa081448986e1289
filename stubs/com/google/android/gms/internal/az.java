// Stand-in for Google Play services' obfuscated object wrapper stub: a(binder) is asInterface, the
// local wrapper itself or a wrapper around a remote binder.
package com.google.android.gms.internal;

import android.os.IBinder;

public final class az {
	private az() {
	}

	public static ay a(final IBinder binder) {
		if (binder == null) {
			return null;
		}
		if (binder instanceof ay) {
			return (ay) binder;
		}
		return new ay() {
			public IBinder asBinder() {
				return binder;
			}
		};
	}
}
