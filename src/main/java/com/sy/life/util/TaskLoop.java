/*
 * Runs the task, then sleeps INTERVAL (one minute), repeating until the thread is interrupted,
 * including mid-sleep.
 */
package com.sy.life.util;

final class TaskLoop extends Thread {
	static final long INTERVAL = 60000L;

	final BaseTask task;

	TaskLoop(BaseTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		while (!isInterrupted()) {
			task.runTask();
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				break;
			}
		}
	}
}
