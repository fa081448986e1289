/*
 * Loads the next order page on its own once the list is scrolled to its end. When the network is
 * down, it shows a tap-to-load prompt in the footer instead.
 */
package com.sy.life.activity;

import android.view.View;
import android.widget.AbsListView;

import net.pridera.framework.util.NetworkUtils;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final OrderListFragment fragment;

    /**
     * 构造函数
     */
    LoadMoreScrollListener(OrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Skips when the last page was short or a request is still pending, so repeated onScroll
        // calls do not send duplicate requests.
        if (fragment.hasMorePages && !fragment.loading) {
            // True when the last row, the footer included, is on screen: a first visible row of 10
            // plus 6 visible rows equals a total of 16.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
                    fragment.footerProgress.setVisibility(View.VISIBLE);
                    fragment.footerText.setText("数据加载中...");
                    fragment.loadPage(fragment.pageIndex + 1);
                } else {
                    fragment.footerProgress.setVisibility(View.INVISIBLE);
                    fragment.footerText.setText("点击加载更多");
                }
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
