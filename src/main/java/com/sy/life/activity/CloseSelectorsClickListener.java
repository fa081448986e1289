/*
 * Hides the area selector and then the sort selector on any click, so both end up closed whichever
 * was open.
 */
package com.sy.life.activity;

import android.view.View;

/**
 * Closes both the area and sort selectors.
 */
final class CloseSelectorsClickListener implements View.OnClickListener {
	final OtherBusersActivity activity;

	CloseSelectorsClickListener(OtherBusersActivity otherBusersActivity) {
		this.activity = otherBusersActivity;
	}

	public void onClick(View view) {
		activity.hideAreaSelect();
		activity.hideSortSelect();
	}
}
