/*
 * Toggles the sliding menu by its state: menuState 1 closes it, 0 opens it, and any other value
 * leaves it as it is.
 */
package com.sy.life.activity;

import android.view.View;

final class MenuToggleClickListener implements View.OnClickListener {
	final BaseRightSlidingActivity activity;

	MenuToggleClickListener(BaseRightSlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.menuState == 1) {
			activity.closeMenu();
		} else if (activity.menuState == 0) {
			activity.openMenu();
		}
	}

}
