/*
 * Passes the outcome of the service binding to the manager, but only while its state is
 * STATE_BIND_WAIT: success calls startInitTimeout, failure calls fail, and in any other state both
 * callbacks do nothing.
 */
package com.sy.life.nfc;

import com.solrilio.android.callback.GpaCallback;

/**
 * The TSM service has bound (or failed to).
 */
final class TsmBindCallback implements GpaCallback {
	final NfcManager manager;

	TsmBindCallback(NfcManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess() {
		if (manager.state == NfcManager.STATE_BIND_WAIT) {
			manager.startInitTimeout();
		}
	}

	@Override
	public void onFailure() {
		if (manager.state == NfcManager.STATE_BIND_WAIT) {
			manager.fail();
		}
	}
}
