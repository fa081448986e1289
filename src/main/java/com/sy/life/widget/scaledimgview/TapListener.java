package com.sy.life.widget.scaledimgview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Single tap to the listener; with zoom enabled a double tap toggles between 1x and 2x and a
 * scroll moves the zoomed image.
 */
final class TapListener extends GestureDetector.SimpleOnGestureListener {
	final ScaledImageHelper helper;

	TapListener(ScaledImageHelper helper) {
		this.helper = helper;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		helper.singleTap();
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (helper.isZoomEnabled()) {
			helper.zoom(helper.scale > 1.0f ? 1.0f / helper.scale : ScaledImageHelper.DOUBLE_TAP_SCALE, e.getX(), e.getY());
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (helper.isZoomEnabled()) {
			helper.drag(distanceX, distanceY);
		}
		return true;
	}
}
