/*
 * Keeps a first-level area row's name view and background layout so CategoryAdapter can relabel
 * and recolour a recycled row directly.
 */
package com.sy.life.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

final class CategoryViewHolder {
	final CategoryAdapter adapter;
	
	CategoryViewHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView nameView;
	LinearLayout bgLayout;
}
