/*
 * Serves the projection-delegate interface over Binder: a(IBinder) returns the local object when
 * the binder lives in this process and otherwise wraps it in the r proxy, while onTransact unpacks
 * calls that such a proxy sends. Each handled code checks the interface token, calls the matching
 * abstract method, then writes a no-exception header followed by the result. Nullable parcelable
 * results go out as an int flag (1 present, 0 null) ahead of the object, the same layout r reads
 * back.
 */
package com.google.android.gms.maps.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ay;
import com.google.android.gms.internal.az;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public abstract class q extends Binder implements p {
    public static p a(IBinder iBinder) {
        // A null binder gives null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
        // A binder from another process, or a local object that is not a p, is wrapped in r so
        // that calls go through transact.
        return (localInterface == null || !(localInterface instanceof p)) ? new r(iBinder) : (p) localInterface;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                LatLng latLng = a(az.a(data.readStrongBinder()));
                // The header must come before the payload because the proxy calls readException
                // before it reads the result.
                reply.writeNoException();
                if (latLng != null) {
                    reply.writeInt(1);
                    latLng.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            case 2:
                data.enforceInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                // A zero flag means the caller sent no LatLng, so null is passed on. The result
                // goes back as its binder, or as null.
                ay wrapper = a(data.readInt() != 0 ? com.google.android.gms.maps.model.h.a(data) : null);
                reply.writeNoException();
                reply.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
                return true;
            case 3:
                data.enforceInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                VisibleRegion region = a();
                reply.writeNoException();
                if (region != null) {
                    reply.writeInt(1);
                    region.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            // Answers a descriptor query with the same string that every other case enforces.
            case 1598968902:
                reply.writeString("com.google.android.gms.maps.internal.IProjectionDelegate");
                return true;
            default:
                // Unknown codes fall back to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
