package com.sy.life.nfc;

/**
 * Told when the NFC card has been enabled.
 */
public interface NfcEventListener {
	void onReady();
}
