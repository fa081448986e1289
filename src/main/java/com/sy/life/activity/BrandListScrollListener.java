package com.sy.life.activity;

import android.widget.AbsListView;

/**
 * 滚动到底部时加载下一页
 */
final class BrandListScrollListener implements AbsListView.OnScrollListener {
	final MyBrandsFragment fragment;

	BrandListScrollListener(MyBrandsFragment fragment) {
		this.fragment = fragment;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// scrollLoadEnabled stays false until the page arrives, so one page is requested at a time.
		if (this.fragment.scrollLoadEnabled && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			this.fragment.scrollLoadEnabled = false;
			this.fragment.page++;
			this.fragment.listView.A();
			this.fragment.loadBrandList();
		}
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
