package com.sy.life.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.sy.life.util.AppStatusPrefs;

/**
 * Runs the same search as the search button when the keyboard's search action fires. The query is
 * stripped of spaces, opened, and stored in history, or a toast is shown when it is empty.
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final ChooseCityActivity activity;

	SearchEditorActionListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean flag = false;
		// Action id 3 is EditorInfo.IME_ACTION_SEARCH; any other action returns false so the
		// default handling runs.
		if (actionId == 3) {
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
			// True is returned even for empty input, so the search action is consumed after the
			// toast.
			flag = true;
		}
		return flag;
	}
}
