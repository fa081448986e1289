package com.sy.life.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AutoHeightGridView extends GridView
{

	private int maxMeasureSize;
	
	public AutoHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Shifted right once so the value fits in MeasureSpec's size bits; the top two bits of a
		// spec hold the mode.
		maxMeasureSize = Integer.MAX_VALUE >> 1;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with a very large AT_MOST height so all rows are laid out at full height
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxMeasureSize, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	
	
	
	
}
