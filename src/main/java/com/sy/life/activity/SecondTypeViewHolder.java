/*
 * Caches a second-level row's name view and background so SecondTypeAdapter can rebind recycled
 * rows without repeating the lookups.
 */
package com.sy.life.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

final class SecondTypeViewHolder {
	TextView nameView;
	LinearLayout background;
	final SecondTypeAdapter adapter;
	SecondTypeViewHolder(SecondTypeAdapter adapter) {
		this.adapter = adapter;
	}
}
