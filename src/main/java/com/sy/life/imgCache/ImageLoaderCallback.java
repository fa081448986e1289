/*
 * Callback through which a loader hands back the bitmap for a URL.
 */
package com.sy.life.imgCache;

import android.graphics.Bitmap;

/**
 * 加载后的回调
 */
public interface ImageLoaderCallback {
	public void refresh(String url, Bitmap bitmap);
}
