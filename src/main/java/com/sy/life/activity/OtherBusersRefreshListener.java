/*
 * Handles a pull on OtherBusersActivity's list. It hands the current time, formatted by DateUtils,
 * to the refreshing view, then sets pageNumber to 1 before calling loadData(true).
 */
package com.sy.life.activity;

import android.text.format.DateUtils;

import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sy.life.widget.handmark.pulltorefresh.library.h;

/**
 * Pull-to-refresh: loads the first page again.
 */
final class OtherBusersRefreshListener implements h {
	final OtherBusersActivity activity;

	OtherBusersRefreshListener(OtherBusersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(PullToRefreshBase refreshView) {
		refreshView.h().a(DateUtils.formatDateTime(activity, System.currentTimeMillis(), 524305));
		activity.pageNumber = 1;
		activity.loadData(true);
	}
}
