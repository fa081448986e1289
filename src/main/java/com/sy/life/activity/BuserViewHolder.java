/*
 * Holds the three text views of one store row so BuserListAdapter can refill a recycled row
 * without looking them up again.
 */
package com.sy.life.activity;

import android.widget.TextView;

final class BuserViewHolder {
	final BuserListAdapter adapter;
	
	BuserViewHolder(BuserListAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView nameView;
	TextView addressView;
	TextView phoneView;
}
