/*
 * Reads applet and card state over the secure-element channel, and releases it.
 */
package com.solrilio.android.gpa;

public interface GpaService {

	boolean isReady();
	void shutdown();
	byte[] getChallenge();
	byte[] getAppData();
	boolean isChannelOpen ();
}
