/*
 * Opens the search history panel when the search trigger view is tapped.
 */
package com.sy.life.activity;

import android.view.View;

final class SearchTriggerClickListener implements View.OnClickListener {
	final ChooseCityActivity activity;

	SearchTriggerClickListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.showHistoryFragment();
	}
}
