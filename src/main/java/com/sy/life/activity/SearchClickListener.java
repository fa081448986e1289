/*
 * Runs a city search from the search button. The input is trimmed and stripped of spaces. A
 * non-empty query opens the result screen, hides the history panel and is appended to the stored
 * "search_history_city" list. An empty query gets a toast instead.
 */
package com.sy.life.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sy.life.util.AppStatusPrefs;

final class SearchClickListener implements View.OnClickListener {
	final ChooseCityActivity activity;

	SearchClickListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// replaceAll drops inner ASCII spaces too, so "new york" is searched and stored as
		// "newyork".
		String s = activity.searchInput.getText().toString().trim()
				.replaceAll(" ", "");
		if (!TextUtils.isEmpty(s)) {
			activity.openSearchResult(s.trim());
			activity.hideHistoryFragment();
			AppStatusPrefs.appendToList("search_history_city", s);
		} else {
			Toast.makeText(activity.context, "请先输入关键字",
					1000).show();
		}
	}
}
