/*
 * Holds one grid cell's icon, title and check box views, plus a reference back to its
 * BrandGridAdapter.
 */
package com.sy.life.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	final BrandGridAdapter adapter;

	ImageView icon;
	TextView title;
	CheckBox checkBox;

	ItemViewHolder(BrandGridAdapter adapter) {
		this.adapter = adapter;
	}
}
