/*
 * Handles taps on the order list's footer by requesting the next page and showing the footer
 * spinner while it loads.
 */
package com.sy.life.activity;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
    final OrderListFragment fragment;

    /**
     * 构造函数
     */
    LoadMoreClickListener(OrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A visible spinner or a set loading flag means a request is already out, so a second tap
        // does nothing.
        if (fragment.footerProgress.getVisibility() != View.VISIBLE && !fragment.loading) {
            fragment.footerProgress.setVisibility(View.VISIBLE);
            fragment.footerText.setText("数据加载中...");
            fragment.loadPage(fragment.pageIndex + 1);
        }
    }
}
