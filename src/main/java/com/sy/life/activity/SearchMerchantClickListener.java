/*
 * Hands the cleaned keyword to onKeywordSelected, or shows a toast prompt when nothing is left.
 */
package com.sy.life.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Returns the typed keyword as the search, with the trimming of SearchClickListener.
 */
final class SearchMerchantClickListener implements View.OnClickListener {
	final SearchMerchantActivity activity;

	SearchMerchantClickListener(SearchMerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Every space is removed, not just those at the ends, so "coffee shop" is searched as
		// "coffeeshop" and an entry of only spaces counts as empty.
		String s = activity.searchEdit.getText().toString().trim().replaceAll(" ", "");
		if (!TextUtils.isEmpty(s)) {
			activity.onKeywordSelected(s);
		} else {
			Toast.makeText(activity.context, "请先输入关键字", 1000).show();
		}
	}
}
