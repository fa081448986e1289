/*
 * Applies the result of a business-user search to NearbyFragment. Both paths first re-enable the
 * five search and filter controls. On success the result either replaces the list (a fresh search)
 * or is appended to it, and the paging state is updated. On error the fragment is marked as failed
 * and loading ends.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.BuserSearchByType;
import com.sy.life.R;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;
import net.pridera.framework.util.Logger;

// Load business users
final class BuserSearchLogCallback extends AbstractCallback {

    /**
     * Same as NearbySearchCallback, but it does not store the location cache.
     */
    final NearbyFragment fragment;

    private boolean clearExisting;

    public BuserSearchLogCallback(NearbyFragment nearbyFragment, boolean clearExisting) {
        this.fragment = nearbyFragment;
        // True for a fresh search, which clears extraList and restarts paging at 1.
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

        Logger.d("size:" + fragment.extraList.size());

        if (clearExisting) {
            fragment.extraList.clear();
            fragment.pageIndex = 1;
        }

        // An empty fresh search shows the no-result message and stops paging. An empty appended
        // page falls to the else branch and only sets hasMorePages to false.
        if (clearExisting && ent.buserSimpleList.size() == 0) {
            NearbyFragment.showError(fragment, fragment.getString(R.string.txt_search_result), true);
            fragment.loading = 1;
            fragment.hasMorePages = false;
            fragment.listAdapter.notifyDataSetChanged();
        } else {
            // A page of 15 or more means another may follow. A fresh search with 15 items leaves
            // pageIndex at 2, and one with 9 items keeps it at 1.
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

        fragment.loading = 1;
        fragment.loadFailed = true;
        // The error view replaces the list only when nothing is listed, so rows already loaded
        // stay visible.
        if (fragment.extraList.size() == 0) {
            NearbyFragment.showError(fragment, fragment.requestStrings(e)[0], false);
        }
        fragment.listView.B();
        fragment.sendRequest(e);
    }
}
