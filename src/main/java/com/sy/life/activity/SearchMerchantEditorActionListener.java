package com.sy.life.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's search key does what the search button does.
 */
final class SearchMerchantEditorActionListener implements TextView.OnEditorActionListener {
	final SearchMerchantActivity activity;

	SearchMerchantEditorActionListener(SearchMerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// 3 is EditorInfo.IME_ACTION_SEARCH.
		if (actionId == 3) {
			new SearchMerchantClickListener(activity).onClick(v);
			return true;
		}
		return false;
	}
}
