// Stand-in for the Sina Weibo SDK's API client (obfuscated a.a). Nothing leaves the device: a call
// succeeds (g.b) when the token is valid, the URL is http(s), a statuses call carries a non-empty
// "status" and a "pic" names a readable file; otherwise it fails (g.a). params are URL-encoded
// key=value pairs. The answer comes on the main thread.
package com.weibo.sdk.android.a;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.net.g;

import java.io.File;

public class a extends b {
	public a(a_2 token) {
		super(token);
	}

	public void a(String url, g listener) {
		a(url, "", listener);
	}

	public void a(String url, String params, final g listener) {
		Uri query = new Uri.Builder().encodedQuery(params).build();
		String pic = query.getQueryParameter("pic");
		final boolean ok = this.token.a() && (url.startsWith("http://") || url.startsWith("https://"))
				&& (!url.contains("/statuses/") || !TextUtils.isEmpty(query.getQueryParameter("status")))
				&& (pic == null || new File(pic).canRead());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (ok) {
					listener.b();
				} else {
					listener.a();
				}
			}
		});
	}
}
