package com.sy.life.imgCache;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Sets a downloaded picture on the view unless the view now waits for another url.
 */
final class ImageViewRefresh implements ImageLoaderCallback {
	final ImageView view;

	ImageViewRefresh(ImageView view) {
		this.view = view;
	}

	@Override
	public void refresh(String url, Bitmap bitmap) {
		if (url.equals(SimpleImageLoader.requests.get(view))) {
			view.setImageBitmap(bitmap);
		}
	}
}
