/*
 * On a tap of the NFC card row, shows the in-progress text, blocks further taps, restarts
 * NfcStateHandler's poll from a zero retry count and asks NfcManager to prompt for enabling.
 */
package com.sy.life.activity;

import android.view.View;

final class NfcClickListener implements View.OnClickListener {
	final SettingFragment owner;
	
	NfcClickListener(SettingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View v) {
		owner.nfcStateText.setText("开启中...");
		owner.nfcCardLayout.setClickable(false);
		owner.nfcStateHandler.resetRetryCount();
		owner.nfcStateHandler.sendEmptyMessage(0);
		owner.nfcManager.promptEnable();
	}
}
