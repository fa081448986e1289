/*
 * When NfcManager reports ready, sets the row to the enabled text and blocks taps, replacing the
 * in-progress display set by NfcClickListener.
 */
package com.sy.life.activity;

import com.sy.life.nfc.NfcEventListener;

final class NfcStateListener implements NfcEventListener {
	final SettingFragment owner;
	
	NfcStateListener(SettingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onReady() {
		owner.nfcStateText.setText("已开启");
		owner.nfcCardLayout.setClickable(false);
	}
}
