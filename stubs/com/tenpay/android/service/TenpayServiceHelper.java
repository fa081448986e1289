// Stand-in for the Tenpay (财付通) client SDK's TenpayServiceHelper: looks for the Tenpay service app and answers a pay
// request through the caller's Handler with JSON {statusCode, info, result}; unpaid unless a test calls setPaid(true).
package com.tenpay.android.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class TenpayServiceHelper {
	static final String SERVICE_PACKAGE = "com.tenpay.android.service";
	private static boolean paid;

	private final Context context;
	private boolean logEnabled;

	public TenpayServiceHelper(Context context) {
		this.context = context;
	}

	public static void setPaid(boolean paid) {
		TenpayServiceHelper.paid = paid;
	}

	public void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public boolean isTenpayServiceInstalled() {
		try {
			context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** There is no installer here: the service stays missing and a later pay answers so. */
	public void installTenpayService() {
		if (logEnabled)
			Log.i("TenpayServiceHelper", "install of " + SERVICE_PACKAGE + " requested");
	}

	/** Posts message `what` with the result; status "0" only for a paid order with both ids. */
	public void pay(Map<String, String> payInfo, Handler handler, int what) {
		JSONObject result = new JSONObject();
		try {
			if (!isTenpayServiceInstalled()) {
				result.put("statusCode", "-1").put("info", "未安装财付通服务").put("result", "");
			} else if (!paid || payInfo.get("token_id") == null || payInfo.get("bargainor_id") == null) {
				result.put("statusCode", "1").put("info", "未支付").put("result", "");
			} else {
				result.put("statusCode", "0").put("info", "支付成功").put("result", payInfo.get("token_id"));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		if (logEnabled)
			Log.i("TenpayServiceHelper", "pay " + payInfo + " -> " + result);
		handler.obtainMessage(what, result.toString()).sendToTarget();
	}
}
