/*
 * Click handler that closes the sliding menu of its BaseRightSlidingActivity.
 */
package com.sy.life.activity;

import android.view.View;

final class MenuCloseClickListener implements View.OnClickListener {
	final BaseRightSlidingActivity activity;

	MenuCloseClickListener(BaseRightSlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.closeMenu();
	}
}
