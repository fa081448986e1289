// Stand-in for Google Maps' obfuscated GoogleMap.OnInfoWindowClickListener.
package com.google.android.gms.maps;

public interface h {
	void a(com.google.android.gms.maps.model.i marker);
}
