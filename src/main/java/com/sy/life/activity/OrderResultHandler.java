/*
 * Shows the outcome of an order reply on the settle screen. A message with what 100 carries JSON
 * text, and statusCode, info and result are read from it in that order. Only status "0" shows a
 * dialog, which cannot be cancelled and whose button finishes the activity through
 * OrderResultDialogListener.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderResultHandler extends Handler {
	final SettleActivity owner;
	
	OrderResultHandler(SettleActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 100: {
				String result = (String) msg.obj;
				String statusCode = null;
				String info = null;
				String mpCouponId = null;
				// A parse failure or a missing key leaves the fields not yet read as null. A
				// missing statusCode means no dialog, while a missing info or result appears as
				// null in the message.
				try {
					JSONObject obj = new JSONObject(result);
					statusCode = obj.getString("statusCode");
					info = obj.getString("info");
					mpCouponId = obj.getString("result");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String message = "statusCode = " + statusCode
						+ ", info = " + info + ", result = " + mpCouponId;
   
				if ("0".equals(statusCode)) {
					new AlertDialog.Builder(owner)
							.setTitle("支付结果")
							.setMessage(message)
							.setPositiveButton("确定",
									new OrderResultDialogListener(this))
							.setCancelable(false).show();
				}
				break;
			}
		}
	}
}
