/*
 * Holds the views of one brand row so the adapter can fill a recycled row without looking them up
 * again; the byte argument is ignored.
 */
package com.sy.life.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class BrandViewHolder {
	final BrandListAdapter adapter;
	ImageView logo;
	ImageView quanImage;
	ImageView yinImage;
	ImageView gouImage;
	TextView brandName;
	TextView content;
	Button deleteButton;
	LinearLayout couponsLayout;

	BrandViewHolder(BrandListAdapter adapter, byte unused) {
		this.adapter = adapter;
	}
}
