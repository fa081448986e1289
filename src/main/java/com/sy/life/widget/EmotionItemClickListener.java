package com.sy.life.widget;

import android.view.View;
import android.widget.AdapterView;

import com.sy.life.entity.Emotion;

/**
 * 表情Item点击事件监听器
 */
final class EmotionItemClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * View
	 */
	final EmotionView emotionView;
	
	/**
	 * 构造方法
	 * @param emotionView 表情View
	 */
	EmotionItemClickListener(EmotionView emotionView)
	{
		this.emotionView = emotionView;
	}
	
	/**
	 * 事件回调
	 */
	@Override
	public final void onItemClick(AdapterView parent, View itemView, int position, long id)
	{
		// Hands the tapped position's Emotion to the view's listener; taps are dropped while none
		// is set.
		if(emotionView.listener != null)
			emotionView.listener.onEmotionSelected((Emotion)emotionView.emotions.get(position));
	}

}
