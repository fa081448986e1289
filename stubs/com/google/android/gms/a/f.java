// Stand-in for Google Play services' availability check (obfuscated GooglePlayServicesUtil, f.a =
// isGooglePlayServicesAvailable): the services this build needs are the stand-ins in stubs/, so the
// answer is 0, available.
package com.google.android.gms.a;

import android.content.Context;

public final class f {
	private f() {
	}

	public static int a(Context context) {
		return 0;
	}
}
