// Stand-in for the Sina Weibo SDK's Weibo (obfuscated b_2): its web sign-in hands the listener a
// newly issued token on the main thread; no Weibo server is asked.
package com.weibo.sdk.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.util.UUID;

public class b_2 {
	/** Whether the device is on Wi-Fi, as the app last found (c.b.a). */
	public static boolean e;
	private static final long TOKEN_LIFETIME_SECONDS = 30L * 24 * 60 * 60;

	public static b_2 a(String appKey, String redirectUrl) {
		return new b_2();
	}

	/** Signs in: the listener gets the new token and its lifetime in seconds. */
	public void a(Activity activity, final d listener) {
		final Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", String.valueOf(TOKEN_LIFETIME_SECONDS));
		new Handler(activity.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.b(values);
			}
		});
	}
}
