// Stand-in for the Alipay secure payment service app (com.alipay.android.app, interface IAlixPay, call 1 = pay):
// answers every order unpaid (resultStatus 6001) unless a test calls setPaid(true); a paid answer carries no signature.
package com.alipay.android.app;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AlixPayStandIn extends Binder {
	private static boolean paid;

	public static void setPaid(boolean paid) {
		AlixPayStandIn.paid = paid;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code != 1)
			return super.onTransact(code, data, reply, flags);
		data.enforceInterface("com.alipay.android.app.IAlixPay");
		String order = data.readString();
		reply.writeNoException();
		reply.writeString(paid ? "resultStatus={9000};memo={};result={" + order + "&success=\"true\"}"
				: "resultStatus={6001};memo={用户取消支付};result={}");
		return true;
	}
}
