package com.google.android.gms.maps.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ay;
import com.google.android.gms.internal.az;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

final class r implements p {
    private IBinder a;

    r(IBinder iBinder) {
        this.a = iBinder;
    }

    @Override
    public final ay a(LatLng latLng) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.maps.internal.IProjectionDelegate");
            if (latLng != null) {
                data.writeInt(1);
                latLng.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.a.transact(2, data, reply, 0);
            reply.readException();
            ay result = az.a(reply.readStrongBinder());
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final LatLng a(ay wrapper) throws RemoteException {
        LatLng result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.maps.internal.IProjectionDelegate");
            data.writeStrongBinder(wrapper != null ? wrapper.asBinder() : null);
            this.a.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readInt() != 0 ? com.google.android.gms.maps.model.h.a(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    @Override
    public final VisibleRegion a() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.maps.internal.IProjectionDelegate");
            this.a.transact(3, data, reply, 0);
            reply.readException();
            VisibleRegion result = reply.readInt() != 0 ? VisibleRegion.a.a(reply) : null;
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }
}
