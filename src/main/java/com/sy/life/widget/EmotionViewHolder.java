/*
 * Holds the ImageView found once in an emotion cell, stored as that cell's tag so recycled cells
 * skip the lookup.
 */
package com.sy.life.widget;

import android.widget.ImageView;

/**
 * 表情View查找类
 */
final class EmotionViewHolder
{
	final EmotionAdapter adapter;
  
	/**
	 * 构造方法
	 * @param adapter 表情适配器
	 */
    EmotionViewHolder(EmotionAdapter adapter)
    {
    	this.adapter = adapter;
    }
    
    /**
     * 表情ImageView
     */
    ImageView image;
}
