/*
 * Holds the views of one message row and is stored as the row's tag, so MessageAdapter can rebind
 * a recycled row without looking them up again.
 */
package com.sy.life.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder {
	ImageView icon;
	TextView title;
	TextView time;
	TextView content;
	Button deleteButton;
	final MessageAdapter adapter;

	MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
