/*
 * Child views are measured with this view's own specs and laid side by side, and paging works by
 * scrolling this view horizontally. onInterceptTouchEvent takes over a gesture once it passes the
 * touch slop. onTouchEvent then follows the finger and, on release, picks a page from the fling
 * velocity or the nearest page. snapToScreen starts the Scroller, which computeScroll plays back
 * frame by frame; curScreen is the shared page index that PageControlView reads when binding.
 */
package com.sy.life.activity.grideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager: its children are pages side by side, a swipe moves to the next or previous
 * page and a slow drag snaps to the nearest one.
 */
public class ScrollLayout extends ViewGroup {
	public interface OnScreenChangeListener {
		void onScreenChange(int currentIndex);
	}

	public interface OnScreenChangeListenerDataLoad {
		void onScreenChange(int currentIndex);
	}

	/**
	 * Compared with a velocity computed over 1000 ms, so it is in pixels per second.
	 */
	static final int SNAP_VELOCITY = 600;

	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	/**
	 * Index of the page last snapped to; only snapToScreen changes it, and it stays within 0 to
	 * childCount - 1 (0 when there are no children).
	 */
	int curScreen = 0;
	private float lastMotionX;
	private boolean dragging;
	private OnScreenChangeListener onScreenChangeListener;
	private OnScreenChangeListenerDataLoad onScreenChangeListenerDataLoad;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.scroller = new Scroller(context);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScreenChangeListener(OnScreenChangeListener listener) {
		this.onScreenChangeListener = listener;
	}

	public void setOnScreenChangeListenerDataLoad(OnScreenChangeListenerDataLoad listener) {
		this.onScreenChangeListenerDataLoad = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Every page gets this view's full specs, so with an exact width each page is as wide
			// as the pager, which whichScreen * getWidth in snapToScreen relies on.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// A GONE child takes no slot, so the next visible child starts where the previous
			// visible one ended.
			if (child.getVisibility() != View.GONE) {
				int width = child.getMeasuredWidth();
				child.layout(left, 0, left + width, child.getMeasuredHeight());
				left += width;
			}
		}
	}

	/** Scrolls to page whichScreen (kept within the pages) and tells the listeners. */
	public void snapToScreen(int whichScreen) {
		// Clamped to the pages: with 3 pages, -1 becomes 0 and 5 becomes 2; with no pages the
		// result is 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		if (delta != 0) {
			// The duration in ms is twice the distance: going from scrollX 100 to page 1 of a
			// 480-wide pager, delta is 380 and the scroll lasts 760 ms.
			this.scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		}
		// curScreen and the listeners update at once, not when the animation ends.
		this.curScreen = whichScreen;
		invalidate();
		if (this.onScreenChangeListener != null) {
			this.onScreenChangeListener.onScreenChange(whichScreen);
		}
		if (this.onScreenChangeListenerDataLoad != null) {
			this.onScreenChangeListenerDataLoad.onScreenChange(whichScreen);
		}
	}

	void snapToDestination() {
		int width = getWidth();
		// Rounds to the nearest page by adding half a width: with width 480 and scrollX 250, (250
		// + 240) / 480 = 1. A zero width, before layout, keeps the current page and avoids
		// dividing by zero.
		snapToScreen(width == 0 ? this.curScreen : (getScrollX() + width / 2) / width);
	}

	@Override
	public void computeScroll() {
		// True while the Scroller is running; each frame moves the view and asks for another draw
		// until the scroll finishes.
		if (this.scroller.computeScrollOffset()) {
			scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.lastMotionX = ev.getX();
			// A down during a running animation is intercepted at once, so the finger can catch
			// the moving page.
			this.dragging = !this.scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only horizontal travel past the slop counts, so mostly vertical moves stay with the
			// child.
			if (Math.abs(ev.getX() - this.lastMotionX) > this.touchSlop) {
				this.dragging = true;
			}
			break;
		default:
			// Up, cancel and other actions end interception for the gesture.
			this.dragging = false;
			break;
		}
		return this.dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Obtained on the first event of a gesture and recycled on release.
		if (this.velocityTracker == null) {
			this.velocityTracker = VelocityTracker.obtain();
		}
		this.velocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stopping the animation leaves the view where it is, so the drag continues from that
			// spot.
			if (!this.scroller.isFinished()) {
				this.scroller.abortAnimation();
			}
			this.lastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger right lowers scrollX and reveals the previous page.
			scrollBy((int) (this.lastMotionX - x), 0);
			this.lastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) this.velocityTracker.getXVelocity();
			// A positive velocity is a swipe to the right, which goes back a page. A fast swipe
			// already at the first or last page falls through to the nearest page instead.
			if (velocityX > SNAP_VELOCITY && this.curScreen > 0) {
				snapToScreen(this.curScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && this.curScreen < getChildCount() - 1) {
				snapToScreen(this.curScreen + 1);
			} else {
				snapToDestination();
			}
			// Recycled and set to null so the next gesture gets a fresh tracker.
			this.velocityTracker.recycle();
			this.velocityTracker = null;
			this.dragging = false;
			break;
		}
		// Returns true for every event so the rest of the gesture keeps arriving here.
		return true;
	}
}
