/*
 * Sends callback events back across a binder. Each method opens a Parcel with the ITSMCallback
 * token through start and appends its one argument, if any. call then makes a blocking transaction
 * with a code from 1 to 3, rethrows any remote exception and recycles both Parcels.
 */
package com.solrilio.android.tsm.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of ITSMCallback in another process. Codes and argument order mirror
 * TsmCallbackStub.onTransact.
 */
final class TsmCallbackProxy implements TsmCallback {
	private final IBinder remote;

	TsmCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onFinished(boolean status) throws RemoteException {
		Parcel data = start();
		// Booleans travel as an int: 1 for true and 0 for false.
		data.writeInt(status ? 1 : 0);
		call(1, data);
	}

	@Override
	public void onFailed(String failedMessage) throws RemoteException {
		Parcel data = start();
		data.writeString(failedMessage);
		call(2, data);
	}

	@Override
	public void onConnected() throws RemoteException {
		call(3, start());
	}

	private static Parcel start() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken("com.solrilio.android.tsm.service.ITSMCallback");
		return data;
	}

	private void call(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(code, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
