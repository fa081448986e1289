package com.sy.life.widget.scaledimgview;

/**
 * Told of a single tap on the scaled image.
 */
public interface ScaleListener {
	void onSingleTap();
}
