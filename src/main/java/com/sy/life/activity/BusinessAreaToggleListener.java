/*
 * Toggles the business-area panel of NearbyFragment. When opening it, the listener syncs the
 * cached area fragment to the current selection and closes the cooking and sort panels, so only
 * one panel is open at a time.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.R;

final class BusinessAreaToggleListener implements View.OnClickListener {

    final NearbyFragment fragment;

    BusinessAreaToggleListener(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }


    public final void onClick(View v) {
        if (fragment.businessPanel.getVisibility() == View.VISIBLE) {
            fragment.hideBusinessPanel();
        } else {
            fragment.selectedArea.setClick(true);
            fragment.selectedSubArea.setClick(true);
            // The area fragment may not be created yet, so the cache lookup can return null; in
            // that case the sync is skipped.
            CategoryFragment businessFragment = (CategoryFragment) fragment.fragmentCache.get(R.id.business_area);
            if (businessFragment != null) {
                String id = fragment.selectedArea.getId();
                fragment.selectedSubArea.getId();
                businessFragment.selectArea(id);
            }
            NearbyFragment.showBusinessPanel(fragment);

            fragment.hideCookingPanel();
            fragment.hideSortPanel();
        }
    }
}
