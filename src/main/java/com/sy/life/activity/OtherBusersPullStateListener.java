package com.sy.life.activity;

import com.sy.life.widget.handmark.pulltorefresh.library.g;
import com.sy.life.widget.handmark.pulltorefresh.library.m;

/**
 * A pull clears the gray the open panels gave the error layout.
 */
final class OtherBusersPullStateListener implements g {
	final OtherBusersActivity activity;

	OtherBusersPullStateListener(OtherBusersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(m pullMode) {
		if (pullMode == m.PULL_TO_REFRESH) {
			activity.errorLayout.setBackgroundColor(activity.transparentColor);
		}
	}
}
