// Stand-in for the Sina Weibo SDK's WeiboAuthListener (obfuscated d): the outcome of sign-in.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface d {
	/** Failed with a Weibo error. */
	void a(h exception);

	/** Failed in the sign-in page. */
	void a(i error);

	/** Cancelled. */
	void b();

	/** Signed in; values carry "access_token" and "expires_in" (seconds). */
	void b(Bundle values);
}
