/*
 * Handles a pull-to-refresh on the nearby list. It formats the current time with DateUtils and
 * passes the result through refreshView.h().a, then restarts paging at pageIndex 1. Without a
 * network it shows the no-internet message and calls listView.B() instead of requesting. Otherwise
 * it calls requestNearbyList(true).
 */
package com.sy.life.activity;

import android.text.format.DateUtils;

import com.sy.life.R;
import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshBase;

import net.pridera.framework.util.NetworkUtils;

final class NearbyRefreshListener implements com.sy.life.widget.handmark.pulltorefresh.library.h {

    final NearbyFragment fragment;

    NearbyRefreshListener(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }


    @Override
    public final void a(final PullToRefreshBase refreshView) {
        String var4 = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(), 524305);
        refreshView.h().a(var4);
        fragment.pageIndex = 1;
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.showMessage(fragment.getString(R.string.comm_no_internet));
            fragment.listView.B();
        } else {
            fragment.requestNearbyList(true);
        }

    }
}
