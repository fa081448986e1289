/*
 * Flips the Weibo sync flag on each tap: notSynced true goes with spreadType 1 and the on icon,
 * false with spreadType 0 and the off icon.
 */
package com.sy.life.activity;

import android.view.View;

final class SpreadToggleListener implements View.OnClickListener {
	final SpreadActivity activity;

	SpreadToggleListener(final SpreadActivity spreadActivity) {
		activity = spreadActivity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.notSynced) {
			activity.notSynced = false;
			activity.spreadType = 0;
			activity.sinaIcon.setBackgroundResource(R.drawable.off);
		} else {
			activity.notSynced = true;
			activity.spreadType = 1;
			activity.sinaIcon.setBackgroundResource(R.drawable.on);
		}
	}
}
