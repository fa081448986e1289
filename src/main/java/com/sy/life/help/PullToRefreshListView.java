/*
 * ListView whose first row is a refresh header kept scrolled out of sight with setSelection(1).
 * Dragging down at the top grows the header's top padding; releasing past the header's height
 * calls refreshing() and the OnRefreshListener, and the view then stays in REFRESHING until the
 * caller invokes onRefreshComplete, which collapses the header and notifies the
 * OnFinishLoadingListener. The view is its own scroll listener and forwards scroll events to any
 * listener set from outside.
 */
package com.sy.life.help;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sy.life.activity.R;

/**
 * 下拉刷新列表：第 0 行是刷新头，下拉超过头部高度后松手即刷新
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnFinishLoadingListener {
		void finishLoading();
	}

	/**
	 * TAP_TO_REFRESH is the idle state after a reset; drags switch between PULL_TO_REFRESH and
	 * RELEASE_TO_REFRESH; REFRESHING blocks drag handling and fling hiding until
	 * onRefreshComplete.
	 */
	static final int TAP_TO_REFRESH = 1;
	static final int PULL_TO_REFRESH = 2;
	static final int RELEASE_TO_REFRESH = 3;
	static final int REFRESHING = 4;

	private OnRefreshListener onRefreshListener;
	private OnFinishLoadingListener onFinishLoadingListener;
	private OnScrollListener onScrollListener;

	private LinearLayout headerView;
	private TextView headerText;
	private ImageView headerImage;
	private ProgressBar headerProgress;
	private int headerHeight;
	private int headerPaddingTop;
	private int currentScrollState;
	private int lastMotionY;
	int refreshState = TAP_TO_REFRESH;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated without attaching because addHeaderView adds it as row 0; its original top
		// padding is saved so every padding change is relative to it.
		this.headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		this.headerText = (TextView) this.headerView.findViewById(R.id.pull_to_refresh_text);
		this.headerImage = (ImageView) this.headerView.findViewById(R.id.pull_to_refresh_image);
		this.headerProgress = (ProgressBar) this.headerView.findViewById(R.id.pull_to_refresh_progress);
		this.headerPaddingTop = this.headerView.getPaddingTop();
		addHeaderView(this.headerView);
		// super is needed because the overridden setOnScrollListener only stores an outside
		// listener.
		super.setOnScrollListener(this);
		// Measured once with unspecified bounds, giving the natural height that decides when a
		// pull is far enough.
		this.headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		this.headerHeight = this.headerView.getMeasuredHeight();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Row 0 is the header, so selecting row 1 opens the list with the header hidden.
		setSelection(1);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stored, not registered, so the view keeps its own scroll events and forwards them in
		// onScroll and onScrollStateChanged.
		this.onScrollListener = l;
	}

	public void setonRefreshListener(OnRefreshListener l) {
		this.onRefreshListener = l;
	}

	public void setOnFinishLoadingListener(OnFinishLoadingListener l) {
		this.onFinishLoadingListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The pull distance is measured from this down point.
			this.lastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.refreshState != REFRESHING && getFirstVisiblePosition() == 0) {
				// Half the finger travel. With headerHeight 60 and top padding 10, a 100-pixel
				// drag gives pull 50, padding max(-10, -60) + 10 = 0 and PULL_TO_REFRESH; a
				// 200-pixel drag gives pull 100, padding 50 and RELEASE_TO_REFRESH. Dragging up
				// floors the padding at -60 + 10.
				int pull = (y - this.lastMotionY) / 2;
				this.headerView.setPadding(this.headerView.getPaddingLeft(), Math.max(pull - this.headerHeight, -this.headerHeight) + this.headerPaddingTop,
						this.headerView.getPaddingRight(), this.headerView.getPaddingBottom());
				setState(pull > this.headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Releasing past the threshold starts a refresh; a shorter pull resets the header and
			// hides it again with row 1.
			if (getFirstVisiblePosition() == 0 && this.refreshState != REFRESHING) {
				if (this.refreshState == RELEASE_TO_REFRESH) {
					refreshing();
					onRefresh();
				} else {
					resetHeader();
					setSelection(1);
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	private void setState(int state) {
		this.refreshState = state;
		if (this.headerText != null) {
			this.headerText.setText(state == RELEASE_TO_REFRESH ? "松开刷新..." : state == REFRESHING ? "加载中..." : "下拉刷新...");
		}
	}

	private void resetHeader() {
		setState(TAP_TO_REFRESH);
		this.headerView.setPadding(this.headerView.getPaddingLeft(), this.headerPaddingTop, this.headerView.getPaddingRight(), this.headerView.getPaddingBottom());
		if (this.headerImage != null) {
			this.headerImage.setVisibility(View.VISIBLE);
		}
		if (this.headerProgress != null) {
			this.headerProgress.setVisibility(View.GONE);
		}
	}

	/** 显示刷新中的头部（程序触发刷新时） */
	public void refreshing() {
		// Restores the natural padding and shows the progress bar in place of the image, so a
		// refresh started in code looks like one started by dragging.
		this.headerView.setPadding(this.headerView.getPaddingLeft(), this.headerPaddingTop, this.headerView.getPaddingRight(), this.headerView.getPaddingBottom());
		if (this.headerImage != null) {
			this.headerImage.setVisibility(View.GONE);
		}
		if (this.headerProgress != null) {
			this.headerProgress.setVisibility(View.VISIBLE);
		}
		setState(REFRESHING);
	}

	public void onRefresh() {
		if (this.onRefreshListener != null) {
			this.onRefreshListener.onRefresh();
		}
	}

	/** 刷新结束：收起头部，再通知 finishLoading */
	public void onRefreshComplete() {
		// Leaves REFRESHING first; the header is scrolled away only if still at the top, so a list
		// scrolled down meanwhile keeps its position.
		resetHeader();
		if (getFirstVisiblePosition() == 0) {
			setSelection(1);
		}
		if (this.onFinishLoadingListener != null) {
			this.onFinishLoadingListener.finishLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// A fling reaching the top would show the header row, so the list jumps to row 1 unless a
		// refresh is showing.
		if (this.currentScrollState == SCROLL_STATE_FLING && firstVisibleItem == 0 && this.refreshState != REFRESHING) {
			setSelection(1);
		}
		if (this.onScrollListener != null) {
			this.onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.currentScrollState = scrollState;
		if (this.onScrollListener != null) {
			this.onScrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
