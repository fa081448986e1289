/*
 * Caches the name TextView of one full-list row so CityListAdapter can reuse it; the byte-taking
 * constructor only forwards to the private one.
 */
package com.sy.life.activity;

import android.widget.TextView;

final class CityListViewHolder {
	TextView cityName;
	final CityListAdapter adapter;

	private CityListViewHolder(CityListAdapter cityListAdapter) {
		this.adapter = cityListAdapter;
	}

	CityListViewHolder(CityListAdapter cityListAdapter, byte b) {
		this(cityListAdapter);
	}
}
