/*
 * Touch listener that finishes the ImageViewerActivity on the first touch event of any kind and
 * returns false, leaving the event unconsumed.
 */
package com.sy.life.activity;

import android.view.MotionEvent;
import android.view.View;

final class TouchFinishListener implements View.OnTouchListener {
	TouchFinishListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		this.activity.finish();
		return false;
	}

	final ImageViewerActivity activity;
}
