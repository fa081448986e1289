/*
 * Scroll view that handles touch only while the package-private scrollEnabled flag is true; it
 * starts false, so touch scrolling stays off until code in this package sets it.
 */
package com.sy.life.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyVerScrollView extends ScrollView{
	
	boolean scrollEnabled;
	/**
	 * 滚动监听器
	 */
	private Marker scrollListener = null;
	
	public MyVerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	/**
	 * scrollview scroll了的时候回调
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (scrollListener != null) {
			Marker listener = scrollListener;
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
	
	/**
	 * scrollview 需要触摸扫描内容时，禁止滚动
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Movement Event
		if ( scrollEnabled ) {
			return super.onTouchEvent(ev);
		}
		else {
			// Returning false leaves the event unhandled by this view.
			return false;
		}
	}

}
