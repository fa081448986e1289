/*
 * Follows the sliding menu while it is dragged: starting a drag sets menuState to 0 and removes
 * the content scroll listener, and each scroll step rotates the toggle image.
 */
package com.sy.life.activity;

import com.sy.life.widget.DragListener;

final class SlidingMenuStateListener implements DragListener {
	final BaseRightSlidingActivity activity;

	SlidingMenuStateListener(BaseRightSlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDragStart() {
		activity.menuState = 0;
		activity.contentLayout.setScrollListener(null);
	}

	@Override
	public final void onPageScroll(final int y, final int y_max) {
		// Rotation scales with drag progress: y 50 of y_max 100 gives 50 / -100 * 45 = -22.5.
		activity.menuToggle.rotateBitmap(((float) y / (0 - y_max)) * 45f);
	}
}
