// Stand-in for Google Maps' obfuscated GoogleMap.InfoWindowAdapter: a = the whole window, b = its
// contents (asked when a gives null).
package com.google.android.gms.maps;

import android.view.View;

public interface g {
	View a(com.google.android.gms.maps.model.i marker);

	View b(com.google.android.gms.maps.model.i marker);
}
