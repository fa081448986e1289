/*
 * For any view or action, each event sets the activity's progressLayout to GONE and reports the
 * event as handled.
 */
package com.sy.life.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时隐藏该布局，并消费触摸事件。
 * 
 */
final class TouchHideListener implements View.OnTouchListener {
	final MapGoogleBaseActivity activity;

	TouchHideListener(MapGoogleBaseActivity parent) {
		super();
		this.activity = parent;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		activity.progressLayout.setVisibility(View.GONE);
		return true;
	}
}
