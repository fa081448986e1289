/*
 * Toggles the area selector of OtherBusersActivity. Opening it marks both area selections and
 * syncs the cached area fragment to the chosen area when that fragment exists, then closes the
 * sort selector, refreshes the area fragment and shows the panel.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.R;

final class OtherBusersAreaToggleListener implements View.OnClickListener {
	final OtherBusersActivity activity;

	OtherBusersAreaToggleListener(OtherBusersActivity otherBusersActivity) {
		this.activity = otherBusersActivity;
	}

	public void onClick(View view) {
		if (activity.areaSelectLayout.getVisibility() == View.VISIBLE) {
			activity.hideAreaSelect();
		} else {
			activity.selectedArea.setClick(true);
			activity.selectedSubArea.setClick(true);
			CategoryFragment areaFragment = (CategoryFragment) activity.fragmentCache
				.get(R.id.business_area);
			// The fragment cache may not hold the area fragment yet, in which case the sync is
			// skipped.
			if (areaFragment != null) {
				String id = activity.selectedArea.getId();
				activity.selectedSubArea.getId();
				areaFragment.selectArea(id);
			}
			// The sort selector is closed, the area fragment refreshed and the panel opened.
			activity.hideSortSelect();
			activity.refreshAreaFragment();
			activity.showAreaSelect();
		}
	}
}
