/*
 * Caches the views of one comment row so the adapter can fill a recycled row without looking them
 * up again; the byte argument is ignored.
 */
package com.sy.life.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class CommentViewHolder {
	final CommentListAdapter adapter;
	View blank;
	ImageView head;
	ImageView pic;
	TextView nickName;
	TextView buserName;
	TextView time;
	TextView content;
	RatingBar ratingBar;

	CommentViewHolder(CommentListAdapter adapter, byte unused) {
		this.adapter = adapter;
	}
}
