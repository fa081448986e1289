/*
 * Holds the name text view and background layout of one category row, together with the adapter
 * passed in at construction.
 */
package com.sy.life.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CategoryListViewHolder {
	TextView nameView;
	LinearLayout background;
	final CategoryListAdapter adapter;
	CategoryListViewHolder(CategoryListAdapter adapter) {
		this.adapter = adapter;
	}

}
