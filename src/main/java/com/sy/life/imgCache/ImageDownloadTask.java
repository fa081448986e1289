package com.sy.life.imgCache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sy.life.help.Helper;

/**
 * Downloads one picture into the cache and hands it to the callback on the main thread.
 */
final class ImageDownloadTask implements Runnable {
	final String url;
	final ImageLoaderCallback callback;

	ImageDownloadTask(String url, ImageLoaderCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		final Bitmap bitmap = Helper.getUri(url);
		if (bitmap == null) {
			return;
		}
		SimpleImageLoader.cache.put(url, bitmap);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.refresh(url, bitmap);
			}
		});
	}
}
