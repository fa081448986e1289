/*
 * Starts Weibo authorization on tap, passing the spread access mode to SpreadShareAuthCallback
 * with the activity as owner and context.
 */
package com.sy.life.activity;

import android.view.View;

final class SpreadShareClickListener implements View.OnClickListener {
	final SpreadActivity activity;

	SpreadShareClickListener(final SpreadActivity spreadActivity) {
		activity = spreadActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.sinaShare.authorize(new SpreadShareAuthCallback(activity, activity, activity.spreadAccess));
	}
}
