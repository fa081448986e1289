/*
 * Toggles the emotion panel: hides the soft keyboard if it is active, then either shows the panel
 * and hides the Weibo row, or hides the panel and sets the row by mode.
 */
package com.sy.life.activity;

import android.view.View;

final class SpreadEmojiToggleListener implements View.OnClickListener {
	final SpreadActivity activity;

	SpreadEmojiToggleListener(final SpreadActivity spreadActivity) {
		activity = spreadActivity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.inputMethod.isActive()) {
			activity.inputMethod.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
		if (activity.emotionView.getVisibility() == View.VISIBLE) {
			activity.emotionView.setVisibility(View.GONE);
			// spreadAccess must be non-null here; "share" keeps the Weibo row hidden and any other
			// mode shows it.
			if (activity.spreadAccess.equals("share")) {
				activity.sinaLayout.setVisibility(View.GONE);
			} else {
				activity.sinaLayout.setVisibility(View.VISIBLE);
			}
		} else {
			activity.emotionView.setVisibility(View.VISIBLE);
			activity.sinaLayout.setVisibility(View.GONE);
		}
	}
}
