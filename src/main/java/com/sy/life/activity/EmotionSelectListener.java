/*
 * Forwards each picked emotion to the spread activity, inserting the emotion's phrase into its
 * content editor through the static insertText helper.
 */
package com.sy.life.activity;

import com.sy.life.entity.Emotion;
import com.sy.life.widget.EmotionSelectedListener;

final class EmotionSelectListener implements EmotionSelectedListener {
	final SpreadActivity activity;

	EmotionSelectListener(final SpreadActivity spreadActivity) {
		activity = spreadActivity;
	}

	@Override
	public final void onEmotionSelected(Emotion emotion) {
		SpreadActivity.insertText(activity.contentEdit, emotion.getPhrase());
	}
}
