/*
 * Drag callbacks for BaseRightSlidingActivity: a drag start sets menuState to 1 and detaches the
 * content layout's scroll listener, and each scroll step rotates the menu toggle in proportion to
 * the drag.
 */
package com.sy.life.activity;

import com.sy.life.widget.DragListener;

/**
 * Page Drag Listener
 */
final class RightSlidingListener implements DragListener {

	final BaseRightSlidingActivity activity;

	RightSlidingListener(BaseRightSlidingActivity baserightslidingactivity) {
		activity = baserightslidingactivity;
	}

	@Override
	public final void onDragStart() {
		activity.menuState = 1;

		activity.contentLayout.setScrollListener(null);
	}

	@Override
	public final void onPageScroll(int dragX, int pageRange) {

		// 设置菜单角度(0 - 45)
		activity.menuToggle.rotateBitmap(((float) dragX / pageRange) * 45f);
	}
}
