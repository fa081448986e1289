/*
 * Loads the next page once the list is scrolled to its end, and pauses image loading while the
 * list flings.
 */
package com.sy.life.activity;

import android.widget.AbsListView;

final class SquareScrollListener implements AbsListView.OnScrollListener {
	final SquareMerchantListActivity activity;

	SquareScrollListener(SquareMerchantListActivity activity2) {
		this.activity = activity2;
	}

	public final void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (this.activity.refreshing) {
			// loadPage acts as a guard. It is set to 0 here and back to 1 by
			// SquareMerchantCallback, so repeated scroll events at the bottom start only one load.
			if (firstVisibleItem + visibleItemCount >= totalItemCount
					&& this.activity.loadPage == 1) {
				this.activity.loadPage = 0;
				this.activity.listView.A();
				this.activity.loadMerchants(false, String.valueOf(this.activity.pageIndex));
			}
		}
	}

	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
		switch (scrollState) {
		// 2 is SCROLL_STATE_FLING; idle and touch scrolling resume the loader.
		case 2:
			this.activity.imageLoader.setPauseWork(true);
			return;
		default:
			this.activity.imageLoader.setPauseWork(false);
			return;
		}
	}
}
