package com.sy.life.activity.singleImageLoader;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads list pictures by row position. While locked (the list is moving) loads wait; after
 * unlock only rows inside the load limit (the visible ones) are loaded.
 */
public class SingleSyncImageLoader {
	public interface OnImageLoadListener {
		void onImageLoad(Integer t, Drawable drawable);

		void onError(Integer t);
	}

	final Object lock = new Object();
	boolean allowLoad = true;
	boolean firstLoad = true;
	int startLoadLimit = 0;
	int stopLoadLimit = 0;
	final Handler handler = new Handler(Looper.getMainLooper());
	static final Map<String, SoftReference<Drawable>> imageCache = new ConcurrentHashMap<String, SoftReference<Drawable>>();

	public void setLoadLimit(int startLoadLimit, int stopLoadLimit) {
		if (startLoadLimit > stopLoadLimit) {
			return;
		}
		this.startLoadLimit = startLoadLimit;
		this.stopLoadLimit = stopLoadLimit;
	}

	public void lock() {
		this.allowLoad = false;
		this.firstLoad = false;
	}

	public void unlock() {
		this.allowLoad = true;
		synchronized (this.lock) {
			this.lock.notifyAll();
		}
	}

	public void loadImage(Integer t, String imageUrl, OnImageLoadListener listener) {
		new Thread(new RowImageLoad(this, t, imageUrl, listener)).start();
	}

	/** Whether row t may load now: before the first lock every row, afterwards the limit. */
	boolean mayLoad(int t) {
		return this.allowLoad && (this.firstLoad || (t >= this.startLoadLimit && t <= this.stopLoadLimit));
	}
}
