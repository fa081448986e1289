/*
 * Keeps the name TextView of one search result row for SearchResultAdapter; the byte-taking
 * constructor only forwards to the private one.
 */
package com.sy.life.activity;

import android.widget.TextView;

final class SearchResultViewHolder {
	final SearchResultAdapter adapter;
	TextView cityName;

	private SearchResultViewHolder(SearchResultAdapter searchResultAdapter) {
		this.adapter = searchResultAdapter;
	}

	SearchResultViewHolder(SearchResultAdapter searchResultAdapter, byte b) {
		this(searchResultAdapter);
	}
}
