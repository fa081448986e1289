package com.sy.life.widget.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A view that can be pulled down at its top to refresh. The header follows the finger at half
 * its distance; released beyond the header's height it refreshes and calls the refresh listener.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	static final float FRICTION = 2.0f;

	final LoadingHeader header;
	final T refreshableView;
	final int headerHeight;
	private final int touchSlop;
	private m state = m.RESET;
	private e mode = e.PULL_FROM_START;
	private h refreshListener;
	private g pullEventListener;
	private float initialY;
	private boolean dragging;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		this.headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		this.header = new LoadingHeader(context);
		addView(this.header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		this.refreshableView = createRefreshableView(context, attrs);
		addView(this.refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view shows its top, so a pull may start. */
	protected abstract boolean isReadyForPull();

	/** The refreshable view. */
	public final T j() {
		return this.refreshableView;
	}

	/** The header, whose last-updated label can be set. */
	public final LoadingHeader h() {
		return this.header;
	}

	/** Sets the refresh listener. */
	public final void a(h listener) {
		this.refreshListener = listener;
	}

	/** Sets the pull event listener. */
	public final void a(g listener) {
		this.pullEventListener = listener;
	}

	/** Sets the mode; DISABLED stops pulling. */
	public final void a(e mode) {
		this.mode = mode;
	}

	/** Shows the refreshing header without calling the listener. */
	public final void r() {
		setState(m.REFRESHING);
		setHeaderHeight(this.headerHeight);
	}

	/** Ends a refresh: the header goes away. */
	public void B() {
		setState(m.RESET);
		setHeaderHeight(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (this.mode == e.DISABLED || this.state == m.REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.initialY = event.getY();
			this.dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!this.dragging && isReadyForPull() && event.getY() - this.initialY > this.touchSlop) {
				this.dragging = true;
			}
			break;
		default:
			this.dragging = false;
			break;
		}
		return this.dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.mode == e.DISABLED || this.state == m.REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.initialY = event.getY();
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			if (!this.dragging && isReadyForPull() && event.getY() - this.initialY > this.touchSlop) {
				this.dragging = true;
			}
			if (this.dragging) {
				int pull = (int) (Math.max(0, event.getY() - this.initialY) / FRICTION);
				setHeaderHeight(pull);
				setState(pull >= this.headerHeight ? m.RELEASE_TO_REFRESH : m.PULL_TO_REFRESH);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (this.dragging) {
				this.dragging = false;
				if (this.state == m.RELEASE_TO_REFRESH) {
					r();
					if (this.refreshListener != null) {
						this.refreshListener.a(this);
					}
				} else {
					setState(m.RESET);
					setHeaderHeight(0);
				}
			}
			return true;
		}
		return true;
	}

	private void setState(m newState) {
		if (this.state != newState) {
			this.state = newState;
			this.header.showState(newState);
			if (this.pullEventListener != null) {
				this.pullEventListener.a(newState);
			}
		}
	}

	private void setHeaderHeight(int height) {
		LayoutParams params = (LayoutParams) this.header.getLayoutParams();
		params.height = height;
		this.header.setLayoutParams(params);
	}
}
