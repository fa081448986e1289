/*
 * Keeps a sub-area row's name view and background layout so SubCategoryAdapter can refill a
 * recycled row without new lookups.
 */
package com.sy.life.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

final class SubCategoryViewHolder {
	final SubCategoryAdapter adapter;
	
	SubCategoryViewHolder(SubCategoryAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView nameView;
	LinearLayout bgLayout;
}
