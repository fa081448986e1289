/*
 * Polls the stored NFC operation state and updates the settings row from it. Message 0 checks the
 * state: state 1 leads to message 1, which shows the in-progress text and queues message 0 again
 * after 10 ms. Any other state, or reaching the retry limit, leads to message 2, which sets the
 * enabled or enable-now text from NfcManager.
 */
package com.sy.life.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sy.life.util.AppStatusPrefs;

final class NfcStateHandler extends Handler {
	final SettingFragment owner;
	/**
	 * Counts message-0 checks since the last reset. After 10000 checks the poll stops, which at
	 * the 10 ms delay is at least about 100 seconds.
	 */
	private int retryCount = 0;

	NfcStateHandler(SettingFragment owner) {
		this.owner = owner;
	}
	
	public final void resetRetryCount() {
		retryCount = 0;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				if (retryCount < 10000) {
					++retryCount;
					int state = AppStatusPrefs.getNfcOptState();
					if (state == 1) {
						sendEmptyMessage(1);
					} else {
						sendEmptyMessage(2);
					}
				} else {
					sendEmptyMessage(2);
				}
				
				break;
			case 1:
				owner.nfcStateText.setText("开启中...");
				owner.nfcCardLayout.setClickable(false);
				sendEmptyMessageDelayed(0, 10);
				break;
			case 2:
				// When NFC is unavailable the row is left exactly as it is.
				if (owner.nfcManager.isAvailable()) {
					owner.nfcCardLayout.setVisibility(View.VISIBLE);
					boolean isEnable = owner.nfcManager.isReady();
					if (isEnable) {
						owner.nfcStateText.setText("已开启");
						owner.nfcCardLayout.setClickable(false);
					} else {
						owner.nfcStateText.setText("立即开启");
						owner.nfcCardLayout.setClickable(true);
					}
				}
				break;
		}
	}
}
