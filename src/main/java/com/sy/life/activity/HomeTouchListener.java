/*
 * Forwards touches to the activity's card pager and returns its answer on whether the event was
 * consumed. cardView is read on each touch, so a pager that has been replaced still receives
 * events.
 */
package com.sy.life.activity;

import android.view.MotionEvent;
import android.view.View;

final class HomeTouchListener implements View.OnTouchListener {
    final HorizontalHomeActivity activity;

    HomeTouchListener(HorizontalHomeActivity horizontalHomeActivity) {
		this.activity = horizontalHomeActivity;
	}

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)  {
        return this.activity.cardView.handleTouch(paramMotionEvent);
    }
}
