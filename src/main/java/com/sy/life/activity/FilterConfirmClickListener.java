package com.sy.life.activity;

import android.view.View;

final class FilterConfirmClickListener implements View.OnClickListener {
	final BuserListActivity activity;

	FilterConfirmClickListener(BuserListActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// While the business-area panel is visible, a click only hides it. Otherwise the chosen
		// area and sub-area are marked and the panel opens.
		if (activity.businessAreaLayout.getVisibility() == View.VISIBLE) {
			activity.hideBusinessMenu();
		} else {
			
			// 将选取的商圈设定为选定状态
			activity.selectedArea.setClick(true);
			activity.selectedSubArea.setClick(true);
			
			// The fragment may not be cached yet, so its selection is only updated when it exists.
			CategoryFragment categoryFragment = (CategoryFragment) activity.fragmentCache.get(R.id.business_area);
			// 更新商圈选中状态
			if (categoryFragment != null) {
				String areaid = activity.selectedArea.getId();
				String subAreaid = activity.selectedSubArea.getId();
				
				categoryFragment.selectArea(areaid);
			}
			
			// 展开商圈菜单
			activity.showBusinessMenu();
			activity.hideSortMenu();
		}
	}
}
