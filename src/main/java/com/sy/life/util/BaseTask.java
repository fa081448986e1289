package com.sy.life.util;

import android.os.Handler;

/**
 * Runs runTask() on a background thread at once and then every minute until stop().
 */
public abstract class BaseTask {
	protected Handler handler;
	private Thread worker;

	protected void setHandler(Handler handler) {
		this.handler = handler;
	}

	protected abstract void runTask();

	public void start() {
		this.worker = new TaskLoop(this);
		this.worker.start();
	}

	public void stop() {
		if (this.worker != null) {
			this.worker.interrupt();
			this.worker = null;
		}
	}

	public boolean isRunning() {
		return this.worker != null && this.worker.isAlive();
	}
}
