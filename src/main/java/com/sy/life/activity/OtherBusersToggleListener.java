package com.sy.life.activity;

import android.view.View;

/**
 * Opens or closes the sort panel; opening it closes the area panel.
 */
final class OtherBusersToggleListener implements View.OnClickListener {
	final OtherBusersActivity activity;

	OtherBusersToggleListener(OtherBusersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.sortSelectLayout.getVisibility() == View.VISIBLE) {
			activity.hideSortSelect();
		} else {
			activity.hideAreaSelect();
			activity.showSortSelect();
		}
	}
}
