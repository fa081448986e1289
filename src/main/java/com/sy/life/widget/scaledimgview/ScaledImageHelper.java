/*
 * Attaches itself as the ImageView's touch listener and feeds every event to a tap and scroll
 * detector, and to a pinch detector only while zoom is enabled. The pinch, double-tap and scroll
 * listeners call back into zoom and drag, which edit one shared matrix and a running scale kept
 * between 1x and 4x. Turning zoom off resets both and returns the view to FIT_CENTER.
 */
package com.sy.life.widget.scaledimgview;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch zoom (1x to 4x), drag and double-tap zoom for an ImageView, once zoom is enabled.
 * Single taps reach the scale listener either way.
 */
public final class ScaledImageHelper implements View.OnTouchListener {
	static final float MAX_SCALE = 4.0f;
	static final float DOUBLE_TAP_SCALE = 2.0f;

	final ImageView imageView;
	final Matrix matrix = new Matrix();
	float scale = 1.0f;
	private boolean zoomEnabled = false;
	private ScaleListener scaleListener;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public ScaledImageHelper(ImageView imageView) {
		this.imageView = imageView;
		this.scaleDetector = new ScaleGestureDetector(imageView.getContext(), new PinchListener(this));
		this.gestureDetector = new GestureDetector(imageView.getContext(), new TapListener(this));
		imageView.setOnTouchListener(this);
	}

	public void setZoomEnabled(boolean enabled) {
		this.zoomEnabled = enabled;
		if (enabled) {
			this.imageView.setScaleType(ImageView.ScaleType.MATRIX);
			this.imageView.setImageMatrix(this.matrix);
		} else {
			// Scale and matrix are reset together, so a later enable starts from an identity
			// matrix at 1x.
			this.scale = 1.0f;
			this.matrix.reset();
			this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
	}

	/** The image has loaded: zooming may start. */
	public void setImageReady(boolean ready) {
		setZoomEnabled(ready);
	}

	public void setScaleListener(ScaleListener listener) {
		this.scaleListener = listener;
	}

	void singleTap() {
		if (this.scaleListener != null) {
			this.scaleListener.onSingleTap();
		}
	}

	/** Scales by factor around (x, y), keeping the total between 1x and MAX_SCALE. */
	void zoom(float factor, float x, float y) {
		float target = Math.max(1.0f, Math.min(MAX_SCALE, this.scale * factor));
		// Posts the ratio, not the factor, so the matrix's total scale equals target: at 3x a
		// factor of 2 clamps to 4 and posts 4/3.
		this.matrix.postScale(target / this.scale, target / this.scale, x, y);
		this.scale = target;
		// Back at 1x, the reset also drops any translation left by dragging.
		if (this.scale == 1.0f) {
			this.matrix.reset();
		}
		this.imageView.setImageMatrix(this.matrix);
	}

	void drag(float dx, float dy) {
		if (this.scale > 1.0f) {
			// The scroll distance is the old position minus the new one, so it is negated to move
			// the image with the finger.
			this.matrix.postTranslate(-dx, -dy);
			this.imageView.setImageMatrix(this.matrix);
		}
	}

	boolean isZoomEnabled() {
		return this.zoomEnabled;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (this.zoomEnabled) {
			this.scaleDetector.onTouchEvent(event);
		}
		this.gestureDetector.onTouchEvent(event);
		// Returning true keeps the rest of the gesture coming to this listener.
		return true;
	}
}
