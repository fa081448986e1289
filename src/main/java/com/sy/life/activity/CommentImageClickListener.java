/*
 * Opens the image viewer for one comment's picture when its thumbnail is tapped. The intent is
 * built from the comment's two image fields and started from the adapter's activity.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.sy.life.entity.CommentInfo;

//点击事件
final class CommentImageClickListener implements View.OnClickListener {
		final CommentListAdapter adapter;
		private final CommentInfo info;
		CommentImageClickListener(CommentListAdapter adapter, CommentInfo info) {
			this.adapter =adapter;
			this.info = info;
		}

		@Override
		public final void onClick(final View v) {

			Intent intent = ImageViewerActivity.createIntent(info.getOpenimg(), info.getImg());
			// No activity is started when createIntent returns null.
			if (intent != null) {
				adapter.activity.startActivity(intent);
			}

		}
	}
