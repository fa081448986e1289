/*
 * Holds the views of one row for AnnouncementAdapter, along with the adapter itself. The
 * constructor sets six view fields to null, and the other view fields start null by default.
 */
package com.sy.life.activity;

import android.view.View;
import android.widget.TextView;

import com.sy.life.widget.MyImageView;

final class CardViewHolder {
	View view;
	MyImageView image;
	TextView nameText;
	final AnnouncementAdapter owner;
	TextView priceText;
	TextView statusText;
	TextView timeText;
	View blankView;
	MyImageView imageView;
	TextView contentText;
	TextView fromText;

	CardViewHolder(AnnouncementAdapter adapter) {
		this.owner = adapter;
		view = null;
		image = null;
		nameText = null;
		priceText = null;
		timeText = null;
		statusText = null;
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the one above.
	 */
	CardViewHolder(AnnouncementAdapter adapter, byte b) {
		this(adapter);
	}
}
