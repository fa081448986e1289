package com.sy.life.widget;

import com.sy.life.entity.Emotion;

/**
 * Receives the Emotion at the clicked grid position.
 */
public interface EmotionSelectedListener
{
	/**
	 * 事件回调
	 * @param emotion 表情
	 */
	public abstract void onEmotionSelected(Emotion emotion);
}
