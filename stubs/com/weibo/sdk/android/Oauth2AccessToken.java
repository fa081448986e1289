// Stand-in for the Sina Weibo SDK's Oauth2AccessToken under its readable name: the token a_2.
package com.weibo.sdk.android;

public class Oauth2AccessToken extends a_2 {
	public Oauth2AccessToken(String token, String expiresIn) {
		super(token, expiresIn);
	}

	public boolean isSessionValid() {
		return a();
	}
}
