/*
 * Runs when the user pulls the store list to refresh: it stamps the current date and time as the
 * refresh label and reloads the activity's current page.
 */
package com.sy.life.activity;

import android.text.format.DateUtils;

import com.sy.life.widget.handmark.pulltorefresh.library.OnRefreshListener;
import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshBase;

final class BuserListRefreshListener implements OnRefreshListener {
	final BuserListActivity activity;

	BuserListRefreshListener(BuserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(PullToRefreshBase pullToRefreshBase) {
		// Abbreviated date and time in the device locale, passed on to pullToRefreshBase.h().a().
		String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
										DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE 
										| DateUtils.FORMAT_ABBREV_ALL);
		// 更新刷新时间
		pullToRefreshBase.h().a(label);
		// Reloads pageIndex as it stands, passing false.
		activity.loadPage(activity.pageIndex, false);
	}
}
