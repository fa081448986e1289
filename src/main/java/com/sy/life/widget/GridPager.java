/*
 * Shows a grid of pages from a GridAdapter, paged horizontally within the current row or
 * vertically between rows, using three SlotView containers arranged in a ring. currentSlot holds
 * the visible page, and its nextSlot and prevSlot hold the neighbours. Touches go through
 * handleTouch to a GestureDetector whose GestureHandler drags the slots. settle then commits the
 * step in pendingStep, refills the slot that came free and starts ScrollAnimation toward the new
 * current slot. D-pad keys step pages the same way.
 */
package com.sy.life.widget;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.analytics.agent.EventTracker;
import com.sy.life.util.VeloApplication;

public final class GridPager extends FrameLayout {
	private final int minFlingDistance = 120;
	private final int maxCrossDistance = 250;
	private final int minFlingVelocity = 400;
	Context context;
	int rowDelta = 0;
	int colDelta = 0;
	private GestureDetector gestureDetector;
	int slideDurationMs = 250;
	/**
	 * A drag must reach the page size minus this share of it: 0.5 of 720 px leaves 360 px.
	 */
	private float scrollRatio = .5f;
	/**
	 * With wrap set, stepping past either end wraps around. Otherwise the neighbour index falls
	 * out of range and an empty page is shown.
	 */
	private boolean wrap = true;
	private ScrollAnimation animation;
	Interpolator interpolator;
	int width = 0;
	int height = 0;
	SlotView[] slots;
	boolean touching = false;
	boolean scrolling = false;
	float dragStart = 0.0f;
	long dragStartTime = 0L;
	/**
	 * +1 steps to the previous page, -1 to the next, and 0 goes back to the current one. settle
	 * reads it.
	 */
	int pendingStep = 0;
	int currentRow = 0;
	private int currentCol = 0;
	/**
	 * Column last shown in each row, restored when paging back to that row.
	 */
	private int[] colPositions = null;
	int currentSlot = 0;
	/**
	 * 0 before any drag, 1 horizontal, 2 vertical. It is static, so all GridPager instances share
	 * it.
	 */
	static int orientation = 0;
	static int lastOrientation = 0;
	int rowCount = 0;
	GridAdapter adapter = null;
	private PageEventListener listener = null;

	public GridPager(Context context) {
		super(context);
		this.context = context;
		adapter = null;

		slots = new SlotView[3];
		for (int i = 0; i < 3; i++) {
			this.slots[i] = new SlotView(this, i, this);
		}

		animation = new ScrollAnimation(this);

		gestureDetector = new GestureDetector(context, new GestureHandler(this));

		interpolator = AnimationUtils.loadInterpolator(this.context,
				android.R.anim.linear_interpolator);
		setDrawingCacheEnabled(true);
	}

	/**
	 * Previous is column - 1 horizontally but row + 1 vertically. Example with 3 rows and wrap:
	 * row 2 gives 3, which is past lastRow, so 0. Without wrap the result stays one past the end.
	 */
	private int prevIndex(int currentIndex) {
		int val;
		if (orientation == 2) {
			val = currentIndex + 1;
			if (val > lastRow()) {
				val = lastRow() + 1;
				if (wrap)
					val = 0;
			}
		} else {
			val = currentIndex - 1;
			if (val < 0) {
				val = -1;
				if (wrap)
					val = lastCol();
			}
		}
		return val;
	}

	private int lastIndex() {
		if (orientation == 1)
			return lastCol();
		else
			return lastRow();
	}

	/**
	 * The three slots form a ring, going 0, 2, 1 backwards. Together with nextSlot it names both
	 * neighbours of a slot.
	 */
	static int prevSlot(int currentSlot) {
		if (currentSlot == 0)
			return 2;

		return currentSlot - 1;
	}

	static int nextSlot(int currentSlot) {
		if (currentSlot == 2)
			return 0;

		return currentSlot + 1;
	}

	/**
	 * Mirror of prevIndex: column + 1 or row - 1, so row 0 of 3 wraps to 2.
	 */
	private int nextIndex(int currentIndex) {
		int val;
		if (orientation == 2) {
			val = currentIndex - 1;
			if (val < 0) {
				val = -1;
				if (wrap)
					val = lastRow();
			}
		} else {
			val = currentIndex + 1;
			if (val > lastCol()) {
				val = lastCol() + 1;
				if (wrap)
					val = 0;
			}
		}
		return val;
	}

	private int lastRow() {
		return rowCount == 0 ? 0 : rowCount - 1;
	}

	private int lastCol() {
		return adapter.getColumnCount(currentRow) == 0 ? 0 : adapter
				.getColumnCount(currentRow) - 1;
	}

	/**
	 * Puts the current page in slot 0, the next in slot 1 and the previous in slot 2. These are
	 * nextSlot(0) and prevSlot(0), so currentSlot must be 0. An out-of-range neighbour gets column
	 * -1, the empty page, and vertical neighbours open at their saved column.
	 */
	final void reloadViews(int o) {
		Log.d("reloadViews", "mCurrentRow:" + currentRow + "  mCurrentCol:"
				+ currentCol);
		int index, row, col;
		if (o == 1) { // 左右滑动
			EventTracker.onEvent(VeloApplication.getContext(), "Event_10_2");
			// A column from another row may not exist in this one, so it falls back to 0.
			if (currentCol >= adapter.getColumnCount(currentRow))
				currentCol = 0;
			slots[0].setPage(currentRow, currentCol);
			index = nextIndex(currentCol);
			if (index >= 0 && index < adapter.getColumnCount(currentRow)) {
				col = index;
				row = currentRow;
				slots[1].setPage(row, col);
			} else {
				col = -1;
				row = currentRow;
				slots[1].setPage(row, col);
			}

			index = prevIndex(currentCol);
			if (index >= 0 && index < adapter.getColumnCount(currentRow)) {
				col = index;
				row = currentRow;
				slots[2].setPage(row, col);
			} else {
				col = -1;
				row = currentRow;
				slots[2].setPage(row, col);
			}
		} else { // 上下滑动
			EventTracker.onEvent(VeloApplication.getContext(), "Event_10_3");
			row = currentRow;
			col = currentCol;
			slots[0].setPage(row, col);
			index = nextIndex(currentRow);
			if (index >= 0 && index < rowCount) {
				row = index;
				col = colPositions[index];
				slots[1].setPage(row, col);
			} else {
				row = index;
				col = -1;
				slots[1].setPage(row, col);
			}

			index = prevIndex(currentRow);
			if (index >= 0 && index < rowCount) {
				row = index;
				col = colPositions[index];
				slots[2].setPage(row, col);
			} else {
				row = index;
				col = -1;
				slots[2].setPage(row, col);
			}
		}

		for (int i = 0; i < 3; i++)
			slots[i].scrollSlot(0, 0, currentSlot, o);
	}

	final void showPrevious() {
		pendingStep = 1;
		settle();
	}

	/**
	 * Each row starts at column 0, and the horizontal neighbours of the current page are loaded.
	 */
	public final void setAdapter(GridAdapter ad) {
		adapter = ad;
		currentSlot = 0;

		rowCount = adapter.getRowCount();
		colPositions = new int[rowCount];
		for (int i = 0; i < colPositions.length; i++)
			colPositions[i] = 0;

		reloadViews(1);
	}

	public final void setListener(PageEventListener l) {
		listener = l;
	}

	/**
	 * On ACTION_UP after a drag, a scroll of at least half a page picks the previous page
	 * (negative scroll) or the next (positive); otherwise the slots snap back. At width 720 that
	 * needs ±360. A release without a scroll is a tap. If settle already ran, through a fling in
	 * this event or a long press, touching is false and onPageRelease fires instead.
	 */
	public final boolean handleTouch(MotionEvent ev) {
		boolean res = gestureDetector.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			float ms = 0.0f;
			boolean b = touching;
			if (b && scrolling) {
				if (orientation == 1) {
					if (adapter.getColumnCount(currentRow) > 1) {
						ms = width * scrollRatio;
						int targetOffset = width - (int) ms;
						int currentScroll = slots[currentSlot % 3].getOffsetX();
						if (currentScroll <= targetOffset * -1)
							pendingStep = 1;

						if (currentScroll >= targetOffset)
							pendingStep = -1;
					}
				} else if (orientation == 2) {
					if (rowCount > 1) {
						ms = height * scrollRatio;
						int targetOffset = height - (int) ms;
						int currentScroll = slots[currentSlot % 3].getOffsetY();
						if (currentScroll <= targetOffset * -1)
							pendingStep = 1;

						if (currentScroll >= targetOffset)
							pendingStep = -1;
					}
				}
				settle();
			} else if (touching && !scrolling && listener != null)
				listener.onPageTap(currentRow, currentCol);

			if (!touching && !scrolling && listener != null)
				listener.onPageRelease(currentRow, currentCol);

			touching = false;
			scrolling = false;
		}

		return res;
	}

	final void showNext() {
		pendingStep = -1;
		settle();
	}

	/**
	 * Commits pendingStep on the locked axis. Stepping back makes prevSlot(old) current and
	 * refills the old nextSlot, now the new prevSlot, with the page one further back; stepping
	 * forward mirrors this. Example: with slot 0 current and step +1, slot 2 becomes current and
	 * slot 1 is reloaded. Vertically, the column of the row being left is saved first. Step 0
	 * keeps the slot and only animates back to rest.
	 */
	final void settle() {
		boolean changed = true;
		int targetSlot = currentSlot;
		int reloadSlot;
		int targetIndex;
		int targetRow = currentRow;
		int lastSlot = currentSlot;
		touching = false;
		scrolling = false;
		// Slot 设置数据
		if (orientation == 1) {
			// With one page on this axis there is no step and no animation, and pendingStep is not
			// cleared.
			if (adapter.getColumnCount(currentRow) <= 1)
				return;

			if (pendingStep > 0) {
				int p = currentCol;
				targetSlot = prevSlot(currentSlot);
				currentCol = prevIndex(currentCol);
				reloadSlot = nextSlot(currentSlot);
				targetIndex = prevIndex(currentCol);
			} else {
				reloadSlot = 0;
				targetIndex = 0;
			}
			if (pendingStep < 0) {
				int p = currentCol;
				int n = lastIndex();
				targetSlot = nextSlot(currentSlot);
				currentCol = nextIndex(currentCol);
				reloadSlot = prevSlot(currentSlot);
				targetIndex = nextIndex(currentCol);
			}
			if (targetIndex >= adapter.getColumnCount(currentRow) || targetIndex < 0)
				targetIndex = -1;
		} else if (orientation == 2) {
			if (rowCount <= 1)
				return;

			if (pendingStep > 0) {
				int p = currentRow;
				targetSlot = prevSlot(currentSlot);
				colPositions[currentRow] = currentCol;
				currentRow = prevIndex(currentRow);
				currentCol = colPositions[currentRow];
				reloadSlot = nextSlot(currentSlot);
				targetRow = prevIndex(currentRow);
			} else {
				reloadSlot = 0;
				targetRow = 0;
			}

			if (pendingStep < 0) {
				int p = currentRow;
				int n = lastIndex();
				targetSlot = nextSlot(currentSlot);
				colPositions[currentRow] = currentCol;
				currentRow = nextIndex(currentRow);
				currentCol = colPositions[currentRow];
				reloadSlot = prevSlot(currentSlot);
				targetRow = nextIndex(currentRow);
			}
			if (targetRow >= rowCount || targetRow < 0)
				targetIndex = -1;
			else
				targetIndex = colPositions[targetRow];
		} else {
			reloadSlot = 0;
			targetIndex = 0;
		}

		if (targetSlot == lastSlot)
			changed = false;

		if (changed) {
			currentSlot = targetSlot;
			// the slot ahead of the new current slot gets the following page
			slots[reloadSlot % 3].setPage(targetRow, targetIndex);
		}
		slots[currentSlot % 3].focusContent();
		animation.setTarget(currentSlot);
		startAnimation(animation);
		pendingStep = 0;
	}

	/**
	 * D-pad left and right step along whichever axis orientation last held.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			showPrevious();
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			showNext();
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}
	
	/**
	 * Stores the page size that every offset uses. On a change, the slots are re-placed with
	 * horizontal positioning.
	 */
	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		width = r - l;
		height = b - t;

		if (changed) {
			for (int i = 0; i < 3; i++)
				slots[i].scrollSlot(0, 0, currentSlot % 3, 1);
		}
	}

}
