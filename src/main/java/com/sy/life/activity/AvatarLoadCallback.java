/*
 * Receives a loaded bitmap and puts it straight into the edit activity's headImage view; the
 * bitmap must be non-null, because compress is called on it before it is shown.
 */
package com.sy.life.activity;

import android.graphics.Bitmap;

import com.sy.life.util.BitmapCallback;

import java.io.ByteArrayOutputStream;

final class AvatarLoadCallback implements BitmapCallback{

	AvatarLoadCallback(MyVeloEditActivity editActivity) {
		activity = editActivity;
	}
	
	final MyVeloEditActivity activity;

	/* (non-Javadoc)
	 * @see com.sy.life.util.BitmapCallback#onBitmapLoaded(android.graphics.Bitmap)
	 */
	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 75, b);
		activity.headImage.setImageBitmap(bitmap);
	}

}
