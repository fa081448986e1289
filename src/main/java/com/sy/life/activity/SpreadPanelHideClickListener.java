/*
 * Closes the emotion panel if it is open and sets the Weibo row for the current mode; unlike the
 * other panel listeners it leaves the keyboard alone.
 */
package com.sy.life.activity;

import android.view.View;

final class SpreadPanelHideClickListener implements View.OnClickListener {
	final SpreadActivity activity;

	SpreadPanelHideClickListener(final SpreadActivity spreadActivity) {
		activity = spreadActivity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.emotionView.getVisibility() == View.VISIBLE) {
			activity.emotionView.setVisibility(View.GONE);
			if (activity.spreadAccess.equals("share")) {
				activity.sinaLayout.setVisibility(View.GONE);
			} else {
				activity.sinaLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
