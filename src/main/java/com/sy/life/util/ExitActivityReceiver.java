package com.sy.life.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the activity of its LifecycleHelper on the exit broadcast.
 */
final class ExitActivityReceiver extends BroadcastReceiver {
	final LifecycleHelper owner;

	ExitActivityReceiver(LifecycleHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.activity.finish();
	}
}
