/*
 * Scroll view that stops intercepting touches after its height grows by more than 50 pixels and
 * resumes after it shrinks by more than 50, so children receive touches while it is taller.
 */
package com.sy.life.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import net.pridera.framework.util.Logger;

public class CommentScrollView extends ScrollView
{

	private boolean touchInterceptEnabled = true;

	public CommentScrollView(Context context)
	{
		super(context);
	}

	public CommentScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CommentScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		if (!touchInterceptEnabled)
		{
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		Logger.debug("oldh - h:" + (oldh - h));
		// Example: 800 to 500 gives 300, enabling interception; 500 to 800 gives -300, disabling
		// it; changes within 50 leave the flag alone, and the first sizing, with oldh 0, disables
		// it for any height over 50.
		if ((oldh - h > 50))
		{
			touchInterceptEnabled = true;
		}
		else if (oldh - h < -50)
		{
			touchInterceptEnabled = false;
		}
	}
}
