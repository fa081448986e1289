/*
 * Closes the area and sort selectors of OtherBusersActivity on click and does nothing else.
 */
package com.sy.life.activity;

import android.view.View;

final class OtherBusersReloadListener implements View.OnClickListener {
	final OtherBusersActivity activity;

	OtherBusersReloadListener(OtherBusersActivity otherBusersActivity) {
		this.activity = otherBusersActivity;
	}

	public void onClick(View view) {
		activity.hideAreaSelect();
		activity.hideSortSelect();
	}
}
