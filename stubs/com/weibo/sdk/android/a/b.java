// Stand-in for the Sina Weibo SDK's WeiboAPI base (obfuscated a.b): the token API calls are made with.
package com.weibo.sdk.android.a;

import com.weibo.sdk.android.a_2;

public abstract class b {
	protected final a_2 token;

	protected b(a_2 token) {
		this.token = token;
	}
}
