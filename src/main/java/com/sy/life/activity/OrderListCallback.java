/*
 * Takes one page of orders and merges it into the fragment's state. A refresh replaces orderList
 * and redraws through showOrders; a later page is appended and both adapters are updated. Both
 * paths clear the loading flag first, so the scroll and footer triggers can fire again.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.OrderListEntity;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

import java.util.ArrayList;

final class OrderListCallback extends AbstractCallback {
	final OrderListFragment fragment;
	private boolean isRefresh;
	private boolean suppressErrors;

	/**
	 * 加载失败时不做任何提示
	 */
	public OrderListCallback(OrderListFragment fragment) {
		this.fragment = fragment;
		isRefresh = false;
		suppressErrors = true;
	}

	public OrderListCallback(OrderListFragment fragment, boolean isRefresh) {
		this.fragment = fragment;
		this.isRefresh = isRefresh;
		suppressErrors = false;
	}

	@Override
	public final void onSuccess(Object result) {
		final OrderListEntity entity = (OrderListEntity) result;
		fragment.loading = false;
		fragment.pageIndex = isRefresh ? 1 : fragment.pageIndex + 1;
		fragment.totalCount = entity.getTotalCount();
		final ArrayList addList = entity.getOrderInfoList();
		// A page of 15 or more orders means more may follow; a page of 9 ends paging and, on the
		// append path, removes the footer.
		if (addList.size() >= 15) {
			fragment.hasMorePages = true;
		} else {
			fragment.hasMorePages = false;
		}

		if (isRefresh) {
			fragment.orderList.clear();
			fragment.orderList.addAll(addList);
			fragment.showOrders(true);
		} else {
			fragment.orderList.addAll(addList);
			if (!fragment.hasMorePages) {
				fragment.listView.removeFooterView(fragment.footerView);
			}
			fragment.listAdapter.notifyDataSetChanged();
			fragment.pagerAdapter.notifyDataSetChanged();
			// 刷新页码显示
			fragment.pageChangeListener.onPageSelected(fragment.viewPager.getCurrentItem());
		}
	}

	@Override
	public final void onError(FrameworkException error) {
		fragment.loading = false;
		// Only the one-argument constructor turns errors off; the pager's silent preload uses it.
		if (!suppressErrors) {
			fragment.sendRequest(error);
			if (isRefresh) {
				// With an empty list this shows the load-failed message; otherwise the rows
				// already shown stay.
				fragment.showOrders(false);
			} else {
				fragment.footerProgress.setVisibility(View.INVISIBLE);
				fragment.footerText.setText("点击加载更多");
			}
		}
	}
}
