/*
 * Toggles the sort menu by its visibility; opening it also hides the business-area menu, so the
 * two panels are not open together.
 */
package com.sy.life.activity;

import android.view.View;

final class SortToggleClickListener implements View.OnClickListener {
	final BuserListActivity activity;

	SortToggleClickListener(BuserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.sortLayout.getVisibility() == View.VISIBLE) {
			// 收起排序菜单
			activity.hideSortMenu();
		} else {
			// 展开排序菜单
			activity.showSortMenu();
			// 收起商圈菜单
			activity.hideBusinessMenu();
		}
	}
}
