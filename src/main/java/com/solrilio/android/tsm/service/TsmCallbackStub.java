/*
 * Binder-side base for TsmCallback: subclasses supply the three methods, onTransact decodes
 * incoming transactions into calls on them, and asInterface turns a binder into a TsmCallback,
 * local or proxied.
 */
package com.solrilio.android.tsm.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class TsmCallbackStub extends Binder implements TsmCallback {
    public TsmCallbackStub() {
        // Registering this object under the descriptor lets queryLocalInterface in asInterface
        // return it directly when the binder is in the same process.
        attachInterface(this, "com.solrilio.android.tsm.service.ITSMCallback");
    }

    public static TsmCallback asInterface(IBinder binder) {
        TsmCallback callback;
        if (binder == null) {
            callback = null;
        } else {
            IInterface ii = binder.queryLocalInterface("com.solrilio.android.tsm.service.ITSMCallback");
            if (ii != null && ii instanceof TsmCallback) {
                callback = (TsmCallback) ii;
            } else {
                // A binder with no matching local interface is wrapped, so calls go through the
                // proxy.
                callback = new TsmCallbackProxy(binder);
            }
        }
        return callback;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean success = true;
        switch (code) {
            case 1:
                // Each case checks the descriptor the caller wrote first; a mismatch throws before
                // any argument is read.
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMCallback");
                // The status arrives as an int and any non-zero value means true, e.g. 1 gives
                // onFinished(true).
                onFinished((data.readInt() != 0));
                reply.writeNoException();
                break;

            case 2:
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMCallback");
                onFailed(data.readString());
                reply.writeNoException();
                break;

            case 3:
                data.enforceInterface("com.solrilio.android.tsm.service.ITSMCallback");
                onConnected();
                reply.writeNoException();
                break;

            case 1598968902:
                // Answered with the descriptor string alone, without checking data or writing an
                // exception header.
                reply.writeString("com.solrilio.android.tsm.service.ITSMCallback");
                break;

            default:
                success = super.onTransact(code, data, reply, flags);
                break;
        }
        return success;
    }
}
