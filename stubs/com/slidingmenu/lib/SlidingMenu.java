// Stand-in for the SlidingMenu library's SlidingMenu (com.slidingmenu.lib): a menu view behind a
// content view. Showing the menu slides the content right, leaving OFFSET_DP of it in view; toggle()
// or a horizontal drag (right opens, left closes; none that starts on an ignored view) switches.
package com.slidingmenu.lib;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu extends FrameLayout {
	/**
	 * The menu's offset is fixed here, while the library lets callers set it with setBehindOffset.
	 */
	private static final int OFFSET_DP = 60;
	private final FrameLayout behind;
	private final FrameLayout above;
	private final List<View> ignoredViews = new ArrayList<View>();
	private final int touchSlop;
	private boolean menuShowing;
	private boolean ignoring;
	private float downX;

	public SlidingMenu(Context context) {
		super(context);
		this.behind = new FrameLayout(context);
		this.above = new FrameLayout(context);
		addView(this.behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(this.above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.behind.setVisibility(View.INVISIBLE);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setContent(View view) {
		this.above.removeAllViews();
		this.above.addView(view);
	}

	public void setMenu(View view) {
		this.behind.removeAllViews();
		this.behind.addView(view);
	}

	public boolean isMenuShowing() {
		return this.menuShowing;
	}

	/**
	 * The content jumps straight to the open position, while the library's showMenu() animates the
	 * slide.
	 */
	public void showMenu() {
		this.menuShowing = true;
		this.behind.setVisibility(View.VISIBLE);
		this.above.setTranslationX(menuWidth());
	}

	/**
	 * The content returns at once, while the library's showContent() animates it back.
	 */
	public void showContent() {
		this.menuShowing = false;
		this.above.setTranslationX(0);
		this.behind.setVisibility(View.INVISIBLE);
	}

	/**
	 * Neither branch animates, unlike the library, whose toggle() slides the content.
	 */
	public void toggle() {
		if (this.menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void addIgnoredView(View view) {
		if (!this.ignoredViews.contains(view)) {
			this.ignoredViews.add(view);
		}
	}

	public void removeIgnoredView(View view) {
		this.ignoredViews.remove(view);
	}

	private int menuWidth() {
		return Math.max(0, getWidth() - (int) (OFFSET_DP * getResources().getDisplayMetrics().density));
	}

	private boolean isOnIgnoredView(MotionEvent event) {
		Rect rect = new Rect();
		for (View view : this.ignoredViews) {
			if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains((int) event.getRawX(), (int) event.getRawY())) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (this.menuShowing) {
			this.above.setTranslationX(menuWidth());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			this.downX = event.getX();
			this.ignoring = isOnIgnoredView(event);
			// While the menu shows, the visible strip of content only closes it.
			return this.menuShowing && this.downX >= menuWidth();
		}
		float dx = event.getX() - this.downX;
		return event.getActionMasked() == MotionEvent.ACTION_MOVE && !this.ignoring
				&& Math.abs(dx) > this.touchSlop && (dx > 0) != this.menuShowing;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP && !this.ignoring) {
			float dx = event.getX() - this.downX;
			if (dx > this.touchSlop) {
				showMenu();
			} else if (this.menuShowing) {
				showContent();
			}
		}
		return true;
	}
}
