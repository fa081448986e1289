/*
 * Ends the start-up window by clearing delayActive, restoring the shorter tilt trigger delay.
 */
package com.sy.life.util;

final class ResetDelayRunnable implements Runnable {

	final ShakeSensorDetector owner;

	ResetDelayRunnable(ShakeSensorDetector owner) {
		this.owner = owner;
	}

    @Override
	public final void run() {
		owner.delayActive = false;
	}
}
