package com.sy.life.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayDialogs {

	/**
	 * Splits "k1=v1;k2=v2" (with the given separator) into a JSONObject. A value keeps everything
	 * after its first '=', so braces, quotes and Base64 padding stay in it.
	 */
	public static JSONObject parseParams(String src, String separator) throws JSONException {
		JSONObject params = new JSONObject();
		for (String pair : src.split(separator)) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		return params;
	}

	public static void showAlert(Activity activity, String title, String message, int iconRes) {
		new AlertDialog.Builder(activity).setIcon(iconRes).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	/** A cancelable progress dialog without a title. */
	public static ProgressDialog showProgress(Activity activity, String message) {
		return ProgressDialog.show(activity, null, message, false, true);
	}
}
