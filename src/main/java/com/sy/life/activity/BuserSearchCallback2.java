package com.sy.life.activity;

import android.view.View;

import com.sy.life.R;
import com.sy.life.entity.BuserSearchByType;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

// Load business users
final class BuserSearchCallback2 extends AbstractCallback {

	final NearbyFragment activity;

    private boolean clearExisting;

    public BuserSearchCallback2(NearbyFragment nearbyFragment, boolean clearExisting) {
        this.activity = nearbyFragment;
        this.clearExisting = clearExisting;
    }

    @Override
    public final void onSuccess(Object arg1) {
        BuserSearchByType ent = (BuserSearchByType) arg1;

        // All five filter buttons are enabled again on both success and error.
        activity.searchLayout.setEnabled(true);
        activity.businessButton.setEnabled(true);
        activity.cookingButton.setEnabled(true);
        activity.sortButton.setEnabled(true);
        activity.mapButton.setEnabled(true);

        // Stores the location used for this search on both paths.
        AppStatusPrefs.saveString("cache_lat", AppStatusPrefs.getLocalLat());
        AppStatusPrefs.saveString("cache_lon", AppStatusPrefs.getLocalLon());

        // A fresh search empties the list and restarts paging at page 1 before the results are
        // added.
        if (clearExisting) {
            activity.extraList.clear();
            activity.pageIndex = 1;
        }

        // Only a fresh search with no results shows the empty message. An empty next page just
        // ends paging.
        if (clearExisting && ent.buserSimpleList.size() == 0) {
            NearbyFragment.showError(activity, activity.getString(R.string.txt_search_result), true);
            activity.loading = 1;
            activity.hasMorePages = false;
            activity.listAdapter.notifyDataSetChanged();
        } else {
            // A full page of 15 or more means more may follow, so the page index advances, e.g. 1
            // becomes 2.
            if (ent.buserSimpleList.size() >= 15) {
                activity.hasMorePages = true;
                activity.pageIndex ++;
            } else {
                activity.hasMorePages = false;
            }
            // Back to idle, so scrolling can request again.
            activity.loading = 1;
            activity.errorLayout.setVisibility(View.GONE);
            activity.listView.B();
            activity.extraList.addAll(ent.buserSimpleList);
            activity.listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(FrameworkException e) {
		activity.searchLayout.setEnabled(true);
		activity.businessButton.setEnabled(true);
		activity.cookingButton.setEnabled(true);
		activity.sortButton.setEnabled(true);
		activity.mapButton.setEnabled(true);

		AppStatusPrefs.saveString("cache_lat", AppStatusPrefs.getLocalLat());
		AppStatusPrefs.saveString("cache_lon", AppStatusPrefs.getLocalLon());

        activity.loading = 1;
        // Blocks automatic paging until the user touches an item.
        activity.loadFailed = true;
		// The error message replaces the list only when there is nothing to show.
		if (activity.extraList.size() == 0) {
        	NearbyFragment.showError(activity, activity.requestStrings(e)[0], false);
        }
        activity.listView.B();
        activity.sendRequest(e);
    }
}
