/*
 * Caches a list row's four text views so OrderListAdapter does not look them up again.
 */
package com.sy.life.activity;

import android.widget.TextView;

final class OrderViewHolder {
	TextView idText;
	TextView nameText;
	TextView timeText;
	TextView stateText;
}
