package com.sy.life.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import com.sy.life.activity.pay.AlixId;

/**
 * Pays through the Alipay secure payment service: binds it, sends the signed order string and
 * posts the service's raw result string to the handler as message AlixId.RQF_PAY.
 */
public final class SecurePayer implements ServiceConnection {
	static final String DESCRIPTOR = "com.alipay.android.app.IAlixPay";
	static final int TRANSACTION_PAY = 1;

	private String orderInfo;
	private Handler resultHandler;
	private Context context;

	/** False when the service cannot be bound; the result comes later otherwise. */
	public boolean pay(String orderInfo, Handler resultHandler, Activity activity) {
		this.orderInfo = orderInfo;
		this.resultHandler = resultHandler;
		this.context = activity.getApplicationContext();
		Intent intent = new Intent(DESCRIPTOR).setPackage(PayServiceChecker.SERVICE_PACKAGE);
		return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onServiceConnected(ComponentName name, final IBinder service) {
		// The service shows its own screens and answers when the user is done, so the call runs
		// off the main thread.
		new Thread() {
			@Override
			public void run() {
				String result = null;
				Parcel data = Parcel.obtain(), reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(orderInfo);
					service.transact(TRANSACTION_PAY, data, reply, 0);
					reply.readException();
					result = reply.readString();
				} catch (Exception e) {
					Log.e("SecurePayer", "pay call failed", e);
				} finally {
					data.recycle();
					reply.recycle();
					context.unbindService(SecurePayer.this);
				}
				resultHandler.obtainMessage(AlixId.RQF_PAY, result).sendToTarget();
			}
		}.start();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}
}
