package com.sy.life.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the row's name and background views for recycling.
 */
final class CategoryViewHolder2 {
	TextView nameView;
	LinearLayout background;
	final CategoryListAdapter adapter;
	CategoryViewHolder2(CategoryListAdapter adapter) {
		this.adapter = adapter;
	}

}
