/*
 * Holds a list row's name text and clickable background, so SortAdapter can rebind a recycled row
 * without finding its views again.
 */
package com.sy.life.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

final class SortViewHolder {
	final SortAdapter adapter;
	// 单项中的文本控件
	TextView nameView;
	// 点击控件
	LinearLayout bgLayout;

	SortViewHolder(final SortAdapter sortAdapter) {
		adapter = sortAdapter;
	}
}
