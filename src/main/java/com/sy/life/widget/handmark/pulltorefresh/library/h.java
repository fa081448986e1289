package com.sy.life.widget.handmark.pulltorefresh.library;

/**
 * Refresh listener: called when the user releases a pull far enough.
 */
public interface h {
	void a(PullToRefreshBase refreshView);
}
