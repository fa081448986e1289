package com.sy.life.imgCache;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the picture at url in an ImageView: from memory when loaded before, otherwise downloaded
 * in the background. A view reused for another url meanwhile keeps the newer picture.
 */
public final class SimpleImageLoader {
	static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};
	// The url each view waits for
	static final Map<ImageView, String> requests = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	public static void showImg(ImageView view, String url) {
		requests.put(view, url);
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			executor.execute(new ImageDownloadTask(url, new ImageViewRefresh(view)));
		}
	}
}
