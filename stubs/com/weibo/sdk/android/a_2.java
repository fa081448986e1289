// Stand-in for the Sina Weibo SDK's access token (Oauth2AccessToken, obfuscated a_2): the token and
// its expiry time in ms since the epoch (0 = none).
package com.weibo.sdk.android;

import android.text.TextUtils;

public class a_2 {
	private String token = "";
	private long expiresTime;

	public a_2() {
	}

	/** The token and its lifetime in seconds from now, as sign-in hands them over. */
	public a_2(String token, String expiresIn) {
		this.token = token;
		if (!TextUtils.isEmpty(expiresIn)) {
			this.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		}
	}

	/** Whether the session is valid: a token that has not expired. */
	public boolean a() {
		return !TextUtils.isEmpty(this.token) && (this.expiresTime == 0 || System.currentTimeMillis() < this.expiresTime);
	}

	public String b() {
		return this.token;
	}

	public void c(String token) {
		this.token = token;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public long d() {
		return this.expiresTime;
	}
}
