/*
 * Handles a pull-to-refresh on the square merchant list. It passes the formatted current date and
 * time to pullToRefreshBase.h().a, then reloads page 1 with refresh set, so SquareMerchantCallback
 * replaces the list.
 */
package com.sy.life.activity;

import android.text.format.DateUtils;

import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sy.life.widget.handmark.pulltorefresh.library.h;

final class SquareRefreshListener implements h {
	final SquareMerchantListActivity activity;

	SquareRefreshListener(SquareMerchantListActivity activity2) {
		this.activity = activity2;
	}

	public final void a(PullToRefreshBase pullToRefreshBase) {
		// The flags show both the date and the time, with abbreviated names.
		String formatDateTime = DateUtils.formatDateTime(this.activity.context,
		System.currentTimeMillis(),
		DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		pullToRefreshBase.h().a(formatDateTime);
		this.activity.pageIndex = 1;
		this.activity.loadMerchants(true, String.valueOf(this.activity.pageIndex));
	}
}
