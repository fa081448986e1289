/*
 * Reacts to page changes and taps in the home grid, where the first index is the row and the
 * second is the column. A release updates currentPage, sets the tag title for rows 0 and 1, and
 * updates the row indicator dots. A tap in row 1 binds that column's ticket into emptyView and
 * shows it.
 */
package com.sy.life.activity;

import com.sy.life.util.VeloApplication;
import com.sy.life.widget.PageEventListener;

final class HomePageChangeListener implements PageEventListener {
	final HorizontalHomeActivity activity;

	HomePageChangeListener(HorizontalHomeActivity paramHorizontalHomeActivity) {
		this.activity = paramHorizontalHomeActivity;
	}

	@Override
	public final void onPageRelease(int paramInt1, int paramInt2) {
		this.activity.currentPage = paramInt2;
		if (paramInt1 == 0) {
			this.activity.tagNameView.setText("我的乐券卡");
		}
		if (paramInt1 == 1) {
			this.activity.tagNameView.setText("我的票券");
		}
		// pageIndicators must have at least bannerList.size() entries. Only the dot for the
		// current row is set to checked.
		for (int i = 0; ; i++) {
			if (i >= this.activity.bannerList.size()) {
				return;
			}
			if (i == paramInt1) {
				this.activity.pageIndicators[i].setBackgroundResource(R.drawable.hor_point_checked);
			} else {
				this.activity.pageIndicators[i].setBackgroundResource(R.drawable.hor_point_default);
			}
		}
		
	}

	@Override
	public final void onPageTap(int paramInt1, int paramInt2) {
		if (paramInt1 == 1) {
			com.a.a.a.a(VeloApplication.getContext(), "Event_10_4");
			com.a.a.a.a(VeloApplication.getContext(), "Event_10_6");
			this.activity.emptyView.bindTicket(paramInt2);
			HorizontalHomeActivity.showEmptyView(this.activity);
		}
	}
}
