/*
 * Each request from SingleSyncImageLoader.loadImage runs on its own thread. It shares the loader's
 * lock, its allowLoad flag, the static imageCache and the main-thread handler, and the listener is
 * only ever called through that handler.
 */
package com.sy.life.activity.singleImageLoader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sy.life.help.Helper;

import java.lang.ref.SoftReference;

/**
 * One row's picture: waits while the loader is locked, then loads it from the cache or the
 * network if the row may still load, and reports on the main thread.
 */
final class RowImageLoad implements Runnable {
	final SingleSyncImageLoader loader;
	final Integer t;
	final String url;
	final SingleSyncImageLoader.OnImageLoadListener listener;

	RowImageLoad(SingleSyncImageLoader loader, Integer t, String url,
			SingleSyncImageLoader.OnImageLoadListener listener) {
		this.loader = loader;
		this.t = t;
		this.url = url;
		this.listener = listener;
	}

	@Override
	public void run() {
		// Waits on the loader's lock until unlock sets allowLoad and calls notifyAll; an interrupt
		// ends the task with no callback.
		synchronized (loader.lock) {
			while (!loader.allowLoad) {
				try {
					loader.lock.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
		// Checked again after waking: a row that has left the load limit gets no callback at all,
		// neither an image nor an error.
		if (!loader.mayLoad(t)) {
			return;
		}
		Drawable drawable = null;
		SoftReference<Drawable> cached = SingleSyncImageLoader.imageCache.get(url);
		if (cached != null) {
			// The collector may have cleared the soft reference, giving null and falling through
			// to a fresh download.
			drawable = cached.get();
		}
		if (drawable == null) {
			Bitmap bitmap = Helper.getUri(url);
			if (bitmap != null) {
				drawable = new BitmapDrawable(bitmap);
				// Only successful downloads are cached, so a failed URL is tried again on the next
				// request.
				SingleSyncImageLoader.imageCache.put(url, new SoftReference<Drawable>(drawable));
			}
		}
		final Drawable result = drawable;
		// The listener runs on the main thread, so it may touch views; a null result goes to
		// onError with the same row index.
		loader.handler.post(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					listener.onImageLoad(t, result);
				} else {
					listener.onError(t);
				}
			}
		});
	}
}
