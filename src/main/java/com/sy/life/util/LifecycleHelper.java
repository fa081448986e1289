/*
 * Ties an activity to the exit broadcast. attach registers a receiver for
 * com.sy.life.activity.action_exit_app, detach unregisters it, and the attached flag turns a
 * second attach or detach into a no-op.
 */
package com.sy.life.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * Finishes its activity when VeloApplication.exitApp() broadcasts the exit action, while attached.
 */
public final class LifecycleHelper {
	final Activity activity;
	private final BroadcastReceiver exitReceiver = new ExitActivityReceiver(this);
	private boolean attached = false;

	public LifecycleHelper(Activity activity) {
		this.activity = activity;
	}

	public void attach() {
		if (!this.attached) {
			this.activity.registerReceiver(this.exitReceiver,
					new IntentFilter("com.sy.life.activity.action_exit_app"));
			this.attached = true;
		}
	}

	public void detach() {
		if (this.attached) {
			this.activity.unregisterReceiver(this.exitReceiver);
			this.attached = false;
		}
	}
}
