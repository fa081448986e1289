/*
 * Runs as a task that only calls checkNfcOn on the manager it was given.
 */
package com.sy.life.nfc;

final class NfcPollRunnable implements Runnable {
	final NfcManager manager;

	NfcPollRunnable(NfcManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.checkNfcOn();
	}
}
