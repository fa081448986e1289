/*
 * Retry handler that does not retry: it shows a short load-failure toast and finishes the
 * ImageViewerActivity.
 */
package com.sy.life.activity;

import android.widget.Toast;

import com.sy.life.widget.RetryListener;

final class ImageLoadErrorListener implements RetryListener {
	ImageLoadErrorListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	public final void onRetry() {
		Toast.makeText(this.activity, "图片加载失败", Toast.LENGTH_SHORT).show();
		this.activity.finish();
	}

	final ImageViewerActivity activity;
}
