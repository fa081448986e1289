/*
 * Scroll view that, after every measure pass, reports its first child's measured height and its
 * own to a PageSelectListener, calls a ScrollEndListener on every scroll change, and handles touch
 * only while scrolling is enabled. scrollEnabled starts false, so touch scrolling is off until
 * setScrollEnabled(true).
 */
package com.sy.life.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView
{
	private boolean scrollEnabled;
	// 页面尺寸监听器
	private PageSelectListener sizeListener;
	// 定义监听滑动的监听器接口
	private ScrollEndListener scrollListener;

	public MyScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public final void setSizeListener(PageSelectListener l)
	{
		sizeListener = l;
	}

	public final void setScrollListener(ScrollEndListener l)
	{
		scrollListener = l;
	}

	public final void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}
	
	/**
	 * 处理页面尺寸事件
	 * 
	 * @param widthMeasureSpec
	 * @param heightMeasureSpec
	 */
	// invoked by system
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measured immediately
		int cWidth = getChildAt(0).getMeasuredWidth();
		int cHeight = getChildAt(0).getMeasuredHeight();
		int sWidth = getMeasuredWidth();
		int sHeight = getMeasuredHeight();
		if (sizeListener != null)
		{
			// Content height first, then viewport height.
			sizeListener.onPageSelected(cHeight, sHeight);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		if (scrollListener != null)
		{
			// Fires for each scroll position change, before the superclass handles it.
			scrollListener.onScrollEnd();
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
