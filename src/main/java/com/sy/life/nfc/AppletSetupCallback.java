package com.sy.life.nfc;

import com.solrilio.android.callback.ResultCallback;

/**
 * Result of installing and personalising the wallet applet; arrives on the main thread.
 */
final class AppletSetupCallback implements ResultCallback {
	final NfcManager manager;

	AppletSetupCallback(NfcManager manager) {
		this.manager = manager;
	}

	@Override
	public void onResult(Object result) {
		if (manager.state == NfcManager.STATE_INIT) {
			manager.succeed();
		}
	}

	@Override
	public void onError(Object result, Throwable exception) {
		if (manager.state == NfcManager.STATE_INIT) {
			manager.fail();
		}
	}
}
