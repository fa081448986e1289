/*
 * Runs once a tilt has been held for the trigger delay: it cancels the pending delay reset,
 * records the current activity as the previous one, and opens the last visited activity, or
 * HorizontalHomeActivity when none is recorded, passing the tilt direction.
 */
package com.sy.life.util;

import android.content.Intent;
import android.os.Bundle;

import com.sy.life.activity.HorizontalHomeActivity;

final class LaunchHomeRunnable implements Runnable {

	final ShakeSensorDetector owner;

	LaunchHomeRunnable(ShakeSensorDetector owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		com.a.a.a.a(owner.activity, "Event_10_1");
		owner.handler.removeCallbacks(owner.resetDelayRunnable);
        ActivityRedirect.previousActivityClass = owner.activity.getClass();
		Intent intent = new Intent();
		Bundle data = new Bundle();

		if (ActivityRedirect.lastActivityClass == null) {
			intent.setClass(owner.activity, HorizontalHomeActivity.class);
		} else {
            intent.setClass(owner.activity, ActivityRedirect.lastActivityClass);
		}
		// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target instead of stacking
		// a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// “跳转到主页”
		data.putString("ifpreviousswitch", "yes");
		data.putInt("screen_direction", owner.direction);
		intent.putExtras(data);
		owner.activity.startActivity(intent);
	}
}
