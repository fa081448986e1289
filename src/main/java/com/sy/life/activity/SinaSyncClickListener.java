/*
 * Starts Weibo authorization on tap, with a SinaAuthorizeCallback that uses the same activity as
 * both owner and context.
 */
package com.sy.life.activity;

import android.view.View;

final class SinaSyncClickListener implements View.OnClickListener {
	final SinaSynchronizeActivity activity;

	SinaSyncClickListener(final SinaSynchronizeActivity synchronizeActivity) {
		activity = synchronizeActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.sinaShare.authorize(new SinaAuthorizeCallback(activity, activity));
	}
}
