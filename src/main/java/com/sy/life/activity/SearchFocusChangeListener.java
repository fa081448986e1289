/*
 * Shows the search history panel when the search input gains focus; losing focus does nothing
 * here, and the search listeners hide the panel instead.
 */
package com.sy.life.activity;

import android.view.View;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {
	final ChooseCityActivity activity;

	SearchFocusChangeListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean flag) {
		if (flag) {
			activity.showHistoryFragment();
		}
	}
}
