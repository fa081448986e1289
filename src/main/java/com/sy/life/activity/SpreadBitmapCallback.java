/*
 * Receives a loaded bitmap, compresses it as JPEG at quality 75 into an in-memory stream, then
 * shows it in the photo view and reveals the photo layout.
 */
package com.sy.life.activity;

import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;

import com.sy.life.util.BitmapCallback;

final class SpreadBitmapCallback implements BitmapCallback {
	final SpreadActivity activity;

	SpreadBitmapCallback(final SpreadActivity spreadActivity) {
		activity = spreadActivity;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		ByteArrayOutputStream outStrean = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outStrean);
		activity.photoView.setImageBitmap(bitmap);
		activity.photoLayout.setVisibility(View.VISIBLE);
	}
}
