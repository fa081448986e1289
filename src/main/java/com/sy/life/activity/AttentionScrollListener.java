/*
 * Pauses the image loader shared through AttentionBrandListActivity while a list is flinging, and
 * resumes it in every other scroll state, so images are not fetched for rows that fly past.
 */
package com.sy.life.activity;

import android.widget.AbsListView;

final class AttentionScrollListener implements AbsListView.OnScrollListener {
    final RecommendFragment fragment;

    /**
     * 构造函数
     */
    AttentionScrollListener(RecommendFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a fling pauses loading; touch scrolling and idle both resume it.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            AttentionBrandListActivity.imageLoader.setPaused(true);
        } else {
            AttentionBrandListActivity.imageLoader.setPaused(false);
        }
    }
}
