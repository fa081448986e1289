/*
 * Gallery with no spacing between items, unselected items at full opacity, no click sound, no
 * fading edge and no per-child transformation, whose flings move by exactly one item rather than
 * scrolling freely.
 */
package com.sy.life.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class HeadGallery extends Gallery
{
	public HeadGallery(Context context)
	{
		super(context);
		this.configure();
	}

	public HeadGallery(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.configure();
	}

	public HeadGallery(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.configure();
	}
	
	private void configure()
	{
		this.setSpacing(0);
		this.setUnselectedAlpha(1.0f);
		this.setSoundEffectsEnabled(false);
		this.setFadingEdgeLength(0);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t)
	{
		// Returning false means no static transformation is applied to any child.
		return false;
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) { 
		
		// A swipe ending left of, or level with, its start acts as a right D-pad press and
		// advances one item; the other way goes back one; returning true consumes the fling.
		if(e2.getX() <= e1.getX()) {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		}
		return true;
	}
	
	
}
