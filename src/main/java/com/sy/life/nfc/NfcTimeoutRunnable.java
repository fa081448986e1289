/*
 * Calls fail on the manager only if its state is still STATE_INIT when this runs, so a manager
 * that has left that state is left alone.
 */
package com.sy.life.nfc;

final class NfcTimeoutRunnable implements Runnable {
	final NfcManager manager;

	NfcTimeoutRunnable(NfcManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (manager.state == NfcManager.STATE_INIT) {
			manager.fail();
		}
	}
}
