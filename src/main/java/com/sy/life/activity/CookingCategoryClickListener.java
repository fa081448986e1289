/*
 * Toggles the cooking-category panel of NearbyFragment in the same way as the area toggle. Opening
 * it marks both selections, syncs the cached category fragment and closes the other two panels.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.R;

final class CookingCategoryClickListener implements View.OnClickListener {

	final NearbyFragment fragment;

	CookingCategoryClickListener(NearbyFragment arg1) {
		this.fragment = arg1;
	}

	public final void onClick(View arg7) {
		// A second tap closes the open panel.
		if (fragment.cookingPanel.getVisibility() == View.VISIBLE) {
			fragment.hideCookingPanel();
		} else {
			fragment.selectedCategory.setClick(true);
			fragment.selectedSecondType.setClick(true);
			CookingCategoryFragment v2 = ((CookingCategoryFragment) fragment.fragmentCache
					.get(R.id.cooking_category));
			// This is null while the category fragment has not been created; the panel still
			// opens, just without the sync.
			if (v2 != null) {
				String id = fragment.selectedCategory.getId();
				fragment.selectedSecondType.getId();
				v2.selectCategoryById(id);
			}
			NearbyFragment.showCookingPanel(fragment);
			fragment.hideBusinessPanel();
			fragment.hideSortPanel();
		}
	}
}
