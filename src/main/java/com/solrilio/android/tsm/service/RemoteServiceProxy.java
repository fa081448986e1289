/*
 * Turns each TsmService call into a blocking binder transaction with its own code from 1 to 21.
 * strings or binder builds the request, and call sends it and rethrows any remote exception. The
 * reply is then read by result for plain booleans or by checked for calls that also fill an
 * RHGTSMServiceError; void calls only recycle it. Request and reply Parcels are owned here and
 * recycled before each method returns.
 */
package com.solrilio.android.tsm.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of ITSMService in another process. Codes, argument order and reply layout mirror
 * TsmServiceStub.onTransact; an RHGTSMServiceError argument is filled from the reply.
 */
final class RemoteServiceProxy implements TsmService {
	/**
	 * Binder of the service; all transactions go through it, and asBinder hands it back unchanged.
	 */
	private final IBinder remote;

	RemoteServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public boolean isAppletInstalled(String appletId) throws RemoteException {
		return result(call(1, strings(appletId)));
	}

	@Override
	public boolean isAppletPersonalized(String appletId, byte[] specificData, byte[] key) throws RemoteException {
		// The two arrays follow the id in write order, and the reader consumes them in that same
		// order.
		Parcel data = strings(appletId);
		data.writeByteArray(specificData);
		data.writeByteArray(key);
		return result(call(2, data));
	}

	@Override
	public boolean hasApplet(String appletId) throws RemoteException {
		return result(call(3, strings(appletId)));
	}

	@Override
	public void updateApplet(String appletId, String packageName) throws RemoteException {
		// Void calls still wait for the reply so a remote exception surfaces here, then discard
		// its body.
		call(4, strings(appletId, packageName)).recycle();
	}

	@Override
	public boolean isAppletActive(String appletId) throws RemoteException {
		return result(call(5, strings(appletId)));
	}

	@Override
	public void deleteApplet(String appletId, String packageName) throws RemoteException {
		call(6, strings(appletId, packageName)).recycle();
	}

	@Override
	public void installApplet(String appletId, String packageName) throws RemoteException {
		call(7, strings(appletId, packageName)).recycle();
	}

	@Override
	public void personalizeApplet(String appletId, String specificData, String packageName) throws RemoteException {
		call(8, strings(appletId, specificData, packageName)).recycle();
	}

	@Override
	public void activateApplet(String appletId, String packageName) throws RemoteException {
		call(9, strings(appletId, packageName)).recycle();
	}

	@Override
	public void registerCallback(TsmCallback callback) throws RemoteException {
		// A null callback goes out as a null binder instead of being rejected.
		call(10, binder(callback)).recycle();
	}

	@Override
	public void unregisterCallback(TsmCallback callback) throws RemoteException {
		call(11, binder(callback)).recycle();
	}

	@Override
	public boolean updateAppletChecked(String appletId, String packageName, RHGTSMServiceError error) throws RemoteException {
		return checked(call(12, strings(appletId, packageName)), error);
	}

	@Override
	public boolean personalizeAppletChecked(String appletId, String specificData, String packageName, RHGTSMServiceError error) throws RemoteException {
		return checked(call(13, strings(appletId, specificData, packageName)), error);
	}

	@Override
	public boolean lockApplet(String appletId, String packageName, RHGTSMServiceError error) throws RemoteException {
		return checked(call(14, strings(appletId, packageName)), error);
	}

	@Override
	public boolean unlockApplet(String appletId, String packageName, RHGTSMServiceError error) throws RemoteException {
		return checked(call(15, strings(appletId, packageName)), error);
	}

	@Override
	public boolean deactivateApplet(String appletId, String packageName, RHGTSMServiceError error) throws RemoteException {
		return checked(call(16, strings(appletId, packageName)), error);
	}

	@Override
	public String getErrorMessage(RHGTSMServiceError error) throws RemoteException {
		// No arguments are sent. The reply holds the message first, then a flag telling whether
		// error data follows.
		Parcel reply = call(17, strings());
		try {
			String message = reply.readString();
			// A zero flag means no error payload was written, so error keeps its old contents.
			if (reply.readInt() != 0)
				error.readFromParcel(reply);
			return message;
		} finally {
			reply.recycle();
		}
	}

	@Override
	public boolean verifyApplet(String appletId, String packageName, RHGTSMServiceError error) throws RemoteException {
		return checked(call(18, strings(appletId, packageName)), error);
	}

	@Override
	public void resetApplet(String appletId, String packageName) throws RemoteException {
		call(19, strings(appletId, packageName)).recycle();
	}

	@Override
	public boolean terminateApplet(String appletId, String packageName, RHGTSMServiceError error) throws RemoteException {
		return checked(call(20, strings(appletId, packageName)), error);
	}

	@Override
	public void removeApplet(String appletId, String packageName) throws RemoteException {
		call(21, strings(appletId, packageName)).recycle();
	}

	private static Parcel strings(String... args) {
		Parcel data = Parcel.obtain();
		// The receiving side checks this token before reading arguments, so it must come first;
		// with no args the request is just the token.
		data.writeInterfaceToken("com.solrilio.android.tsm.service.ITSMService");
		for (String arg : args)
			data.writeString(arg);
		return data;
	}

	private static Parcel binder(TsmCallback callback) {
		Parcel data = strings();
		data.writeStrongBinder(callback != null ? callback.asBinder() : null);
		return data;
	}

	/** Sends data and returns the reply past its no-exception header; the caller recycles it. */
	private Parcel call(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			// Flags 0 makes this block until the remote side has written the reply.
			remote.transact(code, data, reply, 0);
			// Rethrows an exception the remote side wrote into the reply header; otherwise it
			// moves past that header.
			reply.readException();
			return reply;
		} catch (RemoteException | RuntimeException e) {
			// On failure the caller never receives the reply, so it is recycled here.
			reply.recycle();
			throw e;
		} finally {
			// data is recycled on every path, so a Parcel passed in must not be used afterwards.
			data.recycle();
		}
	}

	private static boolean result(Parcel reply) {
		// Any nonzero int is true, e.g. 1 gives true and 0 gives false.
		boolean result = reply.readInt() != 0;
		reply.recycle();
		return result;
	}

	private static boolean checked(Parcel reply, RHGTSMServiceError error) {
		try {
			boolean result = reply.readInt() != 0;
			// The flag is read after the result on both outcomes, so error can be filled even when
			// the call returns true.
			if (reply.readInt() != 0)
				error.readFromParcel(reply);
			return result;
		} finally {
			reply.recycle();
		}
	}
}
