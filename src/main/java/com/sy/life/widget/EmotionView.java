/*
 * Grid of emotion icons in six stretched columns. Every constructor runs initialize, which loads
 * the emotion list from the ContentParser singleton, gets the inflater, attaches an EmotionAdapter
 * and styles the grid. The adapter and click listener read emotions, inflater and listener
 * straight from this view's package-private fields, and taps reach whoever registered through
 * setOnEmotionSelectedListener.
 */
package com.sy.life.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.GridView;

import com.sy.life.activity.R;
import com.sy.life.util.ContentParser;

import java.util.ArrayList;

/**
 * 表情自定义控件
 */
public class EmotionView extends GridView
{
	/**
	 * Emotion选择监听器
	 */
	EmotionSelectedListener listener = null;
	/**
	 * 表情Bean列表
	 */
	ArrayList emotions = null;
	/**
	 * Layout管理器
	 */
	LayoutInflater inflater = null;
	
	
	public EmotionView(Context context)
	{
		super(context);
		
		initialize();
	}

	public EmotionView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		initialize();
	}

	public EmotionView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		initialize();
	}
	
	private void initialize()
	{
		// Must precede setAdapter, since the adapter's getCount reads this list.
		emotions = ContentParser.getInstance().getEmotions();
		inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		
		//适配器
		setAdapter(new EmotionAdapter(this, (byte) 0));
		//背景
		setBackgroundColor(this.getResources().getColor(R.color.emotion_bg_color));
		setCacheColorHint(0);
		setFadingEdgeLength(0);
		setNumColumns(6);
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		// Spacing of 5 dp turned into pixels, e.g. 10 px at density 2.
		setVerticalSpacing((int) (5 * dm.density));
		setHorizontalSpacing((int) (5 * dm.density));
		//监听器
		setOnItemClickListener(new EmotionItemClickListener(this));
	}
	
	/**
	 * 设置选择监听器
	 * @param listener
	 */
	public final void setOnEmotionSelectedListener(EmotionSelectedListener listener)
	{
		this.listener = listener;
	}
	
}
