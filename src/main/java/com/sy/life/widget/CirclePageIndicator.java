/*
 * Draws a horizontal row of circles, one per page, and marks the current page with a filled circle
 * drawn on top. setPageCount stores the count and asks for both a new layout and a redraw, while
 * setCurrentPage only redraws. Colours, stroke width and radius are read from resources once in
 * the constructor. onMeasure sizes the view from pageCount and radius unless a size is exact, and
 * onDraw spaces circle centres three radii apart, shifted so the row sits in the middle of the
 * padded width, since centered is set to true.
 */
package com.sy.life.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sy.life.activity.R;

/**
 * Draws circles (one for each view). The current view position is filled and
 * others are only stroked.
 */
public class CirclePageIndicator extends View {
	
	/**
	 * pagePaint fills every page circle, strokePaint outlines them and fillPaint marks the current
	 * page.
	 */
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private float radius;
	
	private boolean centered;
	
	private int pageCount;
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}
	
	public CirclePageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		//Load defaults from resources
		final Resources res = getResources();
		
		final int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
		final int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
		final float defaultStrokeWidth = res.getDimension(R.dimen.default_circle_indicator_stroke_width);
		final float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
		final int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
		
		centered = true;
		
		pagePaint.setStyle(Paint.Style.FILL);
		pagePaint.setColor(defaultPageColor);

		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(defaultStrokeColor);
		strokePaint.setStrokeWidth(defaultStrokeWidth);

		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(defaultFillColor);

		radius = defaultRadius;
		

	}


	public final void setPageCount(int pageCount){
		this.pageCount = pageCount;
		requestLayout();
		invalidate();
	}
	
	public final void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing to draw if there are no pages
		if (pageCount == 0) {
			return;
		}

		// An out-of-range page is clamped to the last one; setCurrentPage invalidates, so the
		// circles appear on the next draw pass instead of this one.
		if(currentPage >= pageCount){
			setCurrentPage(pageCount -1);
			return;
		}


		// Calculate views bounds
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		
		final int viewWidth = getWidth();
		 
		float dX;
		float dY = paddingTop + radius;

		float longOffset = paddingLeft + radius;
		if (centered) {
			// A row of n circles spans (3n - 1) * radius from its left edge to its right edge;
			// with width 100, no padding, radius 5 and 3 pages the offset is 5 + 50 - 20 = 35,
			// giving centres 35, 50 and 65, so the row runs from 30 to 70 around 50.
			longOffset += ((viewWidth - paddingLeft - paddingRight) / 2.0f)- ((pageCount * 3 - 1) * radius)/2;
		}

		// The stroke is centred on the radius, so shrinking the fill by half the stroke width
		// makes it stop at the stroke's inner edge.
		float pageFillRadius = radius;
		if (strokePaint.getStrokeWidth() > 0) {
			pageFillRadius -= strokePaint.getStrokeWidth() / 2.0f;
		}
		
		//Draw stroked circles
		for (int iLoop = 0; iLoop < pageCount; iLoop++) {
			float drawLong = longOffset + (iLoop * (radius * 3));	
			// Only paint fill if not completely transparent
			if (pagePaint.getAlpha() > 0) {
				canvas.drawCircle(drawLong, dY, pageFillRadius, pagePaint);
			}
			// Only paint stroke if a stroke width was non-zero
			if (pageFillRadius != radius) {
				canvas.drawCircle(drawLong, dY, radius, strokePaint);
			}
			
			
		}
		
		// Draw the filled circle for the current page
		
		dX = longOffset + (currentPage * (radius * 3));
		
		canvas.drawCircle(dX, dY, radius, fillPaint);

	}
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desiredWidth;

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		if (widthMode == MeasureSpec.EXACTLY) {
			desiredWidth = widthSize;
		} else {
			float width = 0;
			if (pageCount > 0) {
				// Same (3n - 1) * radius span used by onDraw; for 3 pages of radius 5 and no
				// padding this gives 40, then 41 after the extra pixel.
				width = pageCount * 3 * radius - radius;
			}
			width += getPaddingLeft() + getPaddingRight();
			
			// The added pixel keeps the truncating int cast from yielding less than the computed
			// float width.
			width += 1;
			desiredWidth = (int) width;
			
			if (widthMode == MeasureSpec.AT_MOST) {
				desiredWidth = Math.min(desiredWidth, widthSize);
			}
		}
		
		int desiredHeight;
		
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		if (heightMode == MeasureSpec.EXACTLY) {
			desiredHeight = heightSize;
		} else {
			// One circle's diameter plus vertical padding, with the same extra pixel as the width.
			desiredHeight = (int) (2 * radius + getPaddingTop()	+ getPaddingBottom() + 1);
			if (heightMode == MeasureSpec.AT_MOST) {
				desiredHeight = Math.min(desiredHeight, heightSize);
			}
		}
		
		setMeasuredDimension(desiredWidth, desiredHeight);
		
	}
	
	
	


}
