/*
 * Passes each pinch step's scale factor and focus point to the helper's zoom; returning true makes
 * each factor relative to the previous step.
 */
package com.sy.life.widget.scaledimgview;

import android.view.ScaleGestureDetector;

final class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final ScaledImageHelper helper;

	PinchListener(ScaledImageHelper helper) {
		this.helper = helper;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		helper.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}
}
