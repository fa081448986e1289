/*
 * Page indicator tied to a ScrollLayout. bindScrollViewGroup records the page count and registers
 * this view as the layout's screen-change listener, and each page change rebuilds the whole row of
 * dots.
 */
package com.sy.life.activity.grideview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sy.life.activity.R;

/**
 * One dot per page of a ScrollLayout; the current page's dot is highlighted.
 */
public class PageControlView extends LinearLayout implements ScrollLayout.OnScreenChangeListener {
	private int count;

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindScrollViewGroup(ScrollLayout scrollViewGroup) {
		// The count is read once at binding, so pages added later get no dot until
		// bindScrollViewGroup is called again.
		this.count = scrollViewGroup.getChildCount();
		// The layout holds a single listener of this kind, so this replaces any set earlier.
		scrollViewGroup.setOnScreenChangeListener(this);
		// Draws the dots right away for the current page, before any swipe fires the listener.
		onScreenChange(scrollViewGroup.curScreen);
	}

	@Override
	public void onScreenChange(int currentIndex) {
		removeAllViews();
		for (int i = 0; i < this.count; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageResource(i == currentIndex ? R.drawable.page_indicator_focused : R.drawable.page_indicator);
			addView(dot);
		}
	}
}
