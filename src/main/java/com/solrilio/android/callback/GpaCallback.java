/*
 * Told after connection whether a channel to the applet opened.
 */
package com.solrilio.android.callback;

public interface GpaCallback {
	void onSuccess();
	void onFailure();
}
