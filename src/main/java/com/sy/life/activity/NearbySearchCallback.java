/*
 * Applies one page of nearby merchant search results to the fragment. Both outcomes re-enable the
 * search, filter, sort and map controls, cache the current location, and set loading back to 1 so
 * scrolling may request again. With clearExisting, the list is emptied and paging restarts at 1;
 * otherwise the results are appended.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.R;
import com.sy.life.entity.BuserSearchByType;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

// Load business users
final class NearbySearchCallback extends AbstractCallback {

	final NearbyFragment fragment;

    private boolean clearExisting;

    public NearbySearchCallback(NearbyFragment nearbyFragment, boolean clearExisting) {
        this.fragment = nearbyFragment;
        this.clearExisting = clearExisting;
    }

    @Override
    public final void onSuccess(Object arg1) {
        BuserSearchByType ent = (BuserSearchByType) arg1;

        fragment.searchLayout.setEnabled(true);
        fragment.businessButton.setEnabled(true);
        fragment.cookingButton.setEnabled(true);
        fragment.sortButton.setEnabled(true);
        fragment.mapButton.setEnabled(true);

        AppStatusPrefs.saveString("cache_lat", AppStatusPrefs.getLocalLat());
        AppStatusPrefs.saveString("cache_lon", AppStatusPrefs.getLocalLon());

        if (clearExisting) {
            fragment.extraList.clear();
            fragment.pageIndex = 1;
        }

        // An empty first page shows the no-result message and stops paging. An empty later page
        // takes the else branch and only marks that no more pages exist.
        if (clearExisting && ent.buserSimpleList.size() == 0) {
            NearbyFragment.showError(fragment, fragment.getString(R.string.txt_search_result), true);
            fragment.loading = 1;
            fragment.hasMorePages = false;
            fragment.listAdapter.notifyDataSetChanged();
        } else {
            // Fifteen rows make a full page, so another page may exist and pageIndex is advanced
            // for the next request. For example, page 1 with 15 rows sets pageIndex to 2; with 9
            // rows it stays 1 and paging stops.
            if (ent.buserSimpleList.size() >= 15) {
                fragment.hasMorePages = true;
                fragment.pageIndex ++;
            } else {
                fragment.hasMorePages = false;
            }
            fragment.loading = 1;
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.listView.B();
            fragment.extraList.addAll(ent.buserSimpleList);
            fragment.listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(FrameworkException e) {
		fragment.searchLayout.setEnabled(true);
		fragment.businessButton.setEnabled(true);
		fragment.cookingButton.setEnabled(true);
		fragment.sortButton.setEnabled(true);
		fragment.mapButton.setEnabled(true);

		AppStatusPrefs.saveString("cache_lat", AppStatusPrefs.getLocalLat());
		AppStatusPrefs.saveString("cache_lon", AppStatusPrefs.getLocalLon());

        fragment.loading = 1;
        fragment.loadFailed = true;
		// loadFailed stops NearbyScrollListener from loading more. The error view appears only
		// over an empty list, so rows already shown stay visible.
		if (fragment.extraList.size() == 0) {
        	NearbyFragment.showError(fragment, fragment.requestStrings(e)[0], false);
        }
        fragment.listView.B();
        fragment.sendRequest(e);
    }
}
