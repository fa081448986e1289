// Stand-in for Google Maps' obfuscated projection delegate interface (IProjectionDelegate), which the
// in-tree q (stub) and r (proxy) implement.
package com.google.android.gms.maps.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public interface p extends IInterface {
	ay a(LatLng latLng) throws RemoteException;

	LatLng a(ay wrapper) throws RemoteException;

	VisibleRegion a() throws RemoteException;
}
