package com.sy.life.util;

import android.graphics.Bitmap;

/**
 * Receives the photo PhotoHelper has taken or picked.
 */
public interface BitmapCallback {
	void onBitmapLoaded(Bitmap bitmap);
}
