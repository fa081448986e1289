/*
 * Wraps a call to BaseHorizontalActivity.resetFastMode for the held activity so it can be posted
 * and run later.
 */
package com.sy.life.activity;

/**
 * 在 BaseHorizontalActivity 上执行的任务
 */
final class ActivityRefreshRunnable implements Runnable {

	final BaseHorizontalActivity activity;

	ActivityRefreshRunnable(BaseHorizontalActivity baseHorizontalActivity) {
		activity = baseHorizontalActivity;
	}

	@Override
	public final void run() {
		BaseHorizontalActivity.resetFastMode(activity);
	}
}
