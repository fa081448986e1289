/*
 * Keeps the name TextView of one hot-city row for reuse by HotCityListAdapter; the byte-taking
 * constructor only forwards to the private one.
 */
package com.sy.life.activity;

import android.widget.TextView;

final class HotCityListViewHolder {
	TextView cityName;
	final HotCityListAdapter adapter;

	private HotCityListViewHolder(HotCityListAdapter cityListAdapter) {
		this.adapter = cityListAdapter;
	}

	HotCityListViewHolder(HotCityListAdapter cityListAdapter, byte b) {
		this(cityListAdapter);
	}
}
