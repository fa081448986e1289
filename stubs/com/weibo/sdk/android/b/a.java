// Stand-in for the Sina Weibo SDK's SsoHandler (obfuscated b.a): no Weibo client runs here, so
// sign-in goes through the web sign-in of b_2, as the SDK does without a client.
package com.weibo.sdk.android.b;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.b_2;
import com.weibo.sdk.android.d;

public class a {
	private final Activity activity;
	private final b_2 weibo;

	public a(Activity activity, b_2 weibo) {
		this.activity = activity;
		this.weibo = weibo;
	}

	public void a(d listener) {
		this.weibo.a(this.activity, listener);
	}

	/** The client's answer to an activity result: no client is started, so there is none. */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
