/*
 * Receives the card once its secure-element service has connected.
 */
package com.solrilio.android.nfc;

public interface SmartCardListener {
	void onConnected(SmartCardIo card);
}
