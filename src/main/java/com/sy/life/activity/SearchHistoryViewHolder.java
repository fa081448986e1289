/*
 * Caches the keyword TextView of one history row and is stored as that row's view tag.
 */
package com.sy.life.activity;

import android.widget.TextView;

final class SearchHistoryViewHolder {

	TextView keywordText;

	final SearchHistoryAdapter adapter;

	SearchHistoryViewHolder(SearchHistoryAdapter paramSearchHistoryAdapter)
	{
		this.adapter = paramSearchHistoryAdapter;
	}
}
