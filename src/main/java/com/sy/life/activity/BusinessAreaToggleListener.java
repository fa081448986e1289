package com.sy.life.activity;

import android.view.View;

import com.sy.life.R;

final class BusinessAreaToggleListener implements View.OnClickListener {

    final NearbyFragment activity;

    BusinessAreaToggleListener(NearbyFragment nearbyFragment) {
        this.activity = nearbyFragment;
    }


    public final void onClick(View v) {
        // Toggles the business area panel; opening it closes the cooking and sort panels.
        if (activity.businessPanel.getVisibility() == View.VISIBLE) {
            activity.hideBusinessPanel();
        } else {
            activity.selectedArea.setClick(true);
            activity.selectedSubArea.setClick(true);
            // The fragment may not be cached yet; the selection is then applied only once it
            // exists.
            CategoryFragment businessFragment = (CategoryFragment) activity.fragmentCache.get(R.id.business_area);
            if (businessFragment != null) {
                String id = activity.selectedArea.getId();
                activity.selectedSubArea.getId();
                businessFragment.selectArea(id);
            }
            NearbyFragment.showBusinessPanel(activity);

            activity.hideCookingPanel();
            activity.hideSortPanel();
        }
    }
}
