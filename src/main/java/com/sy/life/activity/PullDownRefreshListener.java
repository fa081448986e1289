/*
 * Handles a pull-down on the brand list: writes the current time into the refresh view's header,
 * resets the fragment's paging and reloads the brand list.
 */
package com.sy.life.activity;

import android.text.format.DateUtils;

import com.sy.life.widget.handmark.pulltorefresh.library.OnRefreshListener;
import com.sy.life.widget.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullDownRefreshListener implements OnRefreshListener {
    final MyBrandsFragment owner;

    PullDownRefreshListener(MyBrandsFragment myBrandsFragment) {
        owner = myBrandsFragment;
    }

    @Override
    public final void a(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(owner.context, System.currentTimeMillis(), 524305);
        refreshView.h().a(label);
        // Paging is reset before loading so the reload starts from the first page.
        owner.resetPaging();
        owner.loadBrandList();
    }
}
