/*
 * Shrinks the font one size unit at a time, from 16 down to no lower than 12, until the text's
 * measured width plus 100, scaled by display density, is no more than targetLines times the padded
 * width. Fitting reruns on width changes and on text changes.
 */
package com.sy.life.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
	// Attributes
	private Paint testPaint = new Paint();
	private static float minTextSize = 12;
	private static float maxTextSize = 16;
	/**
	 * Stays 0 until limitToThreeLines is called, which makes the limit 0 so the size falls to the
	 * floor.
	 */
	private int targetLines;
	private float floorTextSize;
	private float currentTextSize;
	private int extraWidth = 100;
	private float mScale = getResources().getDisplayMetrics().density;

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		testPaint.set(this.getPaint());
		currentTextSize = maxTextSize;
		if (currentTextSize <= minTextSize) {
			currentTextSize = maxTextSize;
		}
		floorTextSize = minTextSize;
	}

	/*
	 * Re size the font so the specified text fits in the text box assuming the
	 * text box is the specified width.
	 */
	private void fitTextToWidth(String text, int availableWidth) {
		if (availableWidth > 0) {
			availableWidth -= getPaddingLeft() + getPaddingRight();
			float trySize = currentTextSize;
			testPaint.setTextSize(trySize);
			float width = testPaint.measureText(text) + extraWidth;
			width = width * mScale;
			// Example: targetLines 3 and 200 px after padding give a limit of 600; at density 2 a
			// text measuring 260 gives (260 + 100) * 2 = 720, so the size drops to 15 and retries,
			// never below 12.
			while ((trySize > floorTextSize) && (width > (targetLines * availableWidth))) {
				trySize -= 1;
				testPaint.setTextSize(trySize);
				width = testPaint.measureText(text) + extraWidth;
				width = width * mScale;
			}

			this.setTextSize(trySize);
			requestLayout();
		}
	}

	public final void limitToThreeLines() {
		targetLines = 3;
	}

	/*
	 * Override TextView method
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw) {
			fitTextToWidth(this.getText().toString(), w);
		}
	}

	/*
	 * Override TextView method
	 */
	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		super.onTextChanged(text, start, before, after);
		// Before layout the width is 0, so the fit is skipped and onSizeChanged does it once a
		// width exists.
		fitTextToWidth(text.toString(), this.getWidth());
	}
}
