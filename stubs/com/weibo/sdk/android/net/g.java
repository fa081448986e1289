// Stand-in for the Sina Weibo SDK's RequestListener (obfuscated net.g): exactly one call per request.
package com.weibo.sdk.android.net;

public interface g {
	/** The request failed. */
	void a();

	/** The request succeeded. */
	void b();
}
