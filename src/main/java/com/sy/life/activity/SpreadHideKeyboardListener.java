/*
 * Hides the soft keyboard and the emotion panel, restoring the Weibo row outside "share" mode,
 * then opens the photo picker.
 */
package com.sy.life.activity;

import android.view.View;

final class SpreadHideKeyboardListener implements View.OnClickListener {
	final SpreadActivity activity;

	SpreadHideKeyboardListener(final SpreadActivity spreadActivity) {
		activity = spreadActivity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.inputMethod.isActive()) {
			activity.inputMethod.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
		// Same panel rule as the emoji toggle: "share" keeps the Weibo row hidden, and any other
		// non-null mode shows it.
		if (activity.emotionView.getVisibility() == View.VISIBLE) {
			activity.emotionView.setVisibility(View.GONE);
			if (activity.spreadAccess.equals("share")) {
				activity.sinaLayout.setVisibility(View.GONE);
			} else {
				activity.sinaLayout.setVisibility(View.VISIBLE);
			}
		}
		// The photo chooser opens on every tap, even when no panel was open.
		activity.photoHelper.showPhotoPicker();
	}
}
