// Stand-in for Google Maps' obfuscated GoogleMap.OnMarkerClickListener: true = handled, false = the
// map shows the marker's info window and centres on it.
package com.google.android.gms.maps;

public interface i {
	boolean b(com.google.android.gms.maps.model.i marker);
}
