/*
 * Caches the views of one near_by_item row so that SquareMerchantAdapter.getView can rebind a
 * recycled row without repeating findViewById.
 */
package com.sy.life.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class MerchantViewHolder {
	ImageView arrowImage;
	final SquareMerchantAdapter adapter;
	TextView addressText;
	ImageView gouImage;
	ImageView headImage;
	ImageView jiImage;
	TextView nameText;
	ImageView quanImage;
	ImageView yinImage;

	MerchantViewHolder(SquareMerchantAdapter adapter2) {
		this.adapter = adapter2;
	}
}
