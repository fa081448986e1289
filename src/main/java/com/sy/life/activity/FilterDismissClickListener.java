/*
 * Click handler that hides the activity's sort menu and makes no other change.
 */
package com.sy.life.activity;

import android.view.View;

final class FilterDismissClickListener implements View.OnClickListener {
	final BuserListActivity activity;

	FilterDismissClickListener(BuserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.hideSortMenu();
	}
}
