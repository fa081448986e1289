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
     * Same as BuserSearchCallback2, but it does not store the location cache.
     */
    final NearbyFragment activity;

    private boolean clearExisting;

    public BuserSearchLogCallback(NearbyFragment nearbyFragment, boolean clearExisting) {
        this.activity = nearbyFragment;
        this.clearExisting = clearExisting;
    }

    @Override
    public final void onSuccess(Object arg1) {
        BuserSearchByType ent = (BuserSearchByType) arg1;

        activity.searchLayout.setEnabled(true);
        activity.businessButton.setEnabled(true);
        activity.cookingButton.setEnabled(true);
        activity.sortButton.setEnabled(true);
        activity.mapButton.setEnabled(true);

        // Logs the size before any clearing.
        Logger.d("size:" + activity.extraList.size());

        if (clearExisting) {
            activity.extraList.clear();
            activity.pageIndex = 1;
        }

        if (clearExisting && ent.buserSimpleList.size() == 0) {
            NearbyFragment.showError(activity, activity.getString(R.string.txt_search_result), true);
            activity.loading = 1;
            activity.hasMorePages = false;
            activity.listAdapter.notifyDataSetChanged();
        } else {
            // A full page of 15 or more means more may follow, so the page index advances.
            if (ent.buserSimpleList.size() >= 15) {
                activity.hasMorePages = true;
                activity.pageIndex ++;
            } else {
                activity.hasMorePages = false;
            }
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

        activity.loading = 1;
        // Blocks automatic paging until the user touches an item.
        activity.loadFailed = true;
        if (activity.extraList.size() == 0) {
            NearbyFragment.showError(activity, activity.requestStrings(e)[0], false);
        }
        activity.listView.B();
        activity.sendRequest(e);
    }
}
