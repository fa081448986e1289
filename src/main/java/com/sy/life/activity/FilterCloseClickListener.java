/*
 * Click handler that hides the activity's business-area menu, whatever state it is in.
 */
package com.sy.life.activity;

import android.view.View;

final class FilterCloseClickListener implements View.OnClickListener {
	final BuserListActivity activity;

	FilterCloseClickListener(BuserListActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.hideBusinessMenu();
	}
}
