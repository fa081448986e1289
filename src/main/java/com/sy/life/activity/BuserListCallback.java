/*
 * Handles a store-list page response for BuserListActivity. With clearOnSuccess set, the response
 * replaces the list and the list page is shown; otherwise its stores are appended. Either way the
 * loading indicator is removed, pullListView.B() is called and canLoadMore is set from the page
 * size.
 */
package com.sy.life.activity;

import com.sy.life.entity.BuserListByCouponId;
import com.sy.life.entity.BuserSimpleEntity;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

import java.util.Collections;
import java.util.List;

final class BuserListCallback extends AbstractCallback {
	final BuserListActivity activity;
	
	private boolean clearOnSuccess = false;
	
	public BuserListCallback(BuserListActivity activity, boolean clearOnSuccessful) {
		this.activity = activity;
		this.clearOnSuccess = clearOnSuccessful;
	}

	@Override
	public final void onSuccess(Object model) {
		BuserListByCouponId result = (BuserListByCouponId) model;
		if (clearOnSuccess) {
			activity.showBuserListPage();
			activity.dataList.clear();
		}

		List<BuserSimpleEntity> list = result.buserSimpleList;
		// A null list is treated as empty so the steps below need no null check.
		if (list == null) {
			list = Collections.emptyList();
		}
		if (list.isEmpty()) {
			activity.showMessage("暂无门店数据!");
		}

		activity.showNoDataSelection();
		activity.pullListView.B();
		activity.removeLoading();
		activity.dataList.addAll(list);
		// 15 stores make a full page, so there may be more.
		activity.canLoadMore = list.size() >= 15;
		// 更新数据显示
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onError(FrameworkException ex) {
		activity.sendRequest(ex);
		activity.removeLoading();
		activity.pullListView.B();
		// Only a replacing request calls showNoDataSelection and redraws the list here; an
		// appending request leaves both alone.
		if (clearOnSuccess) {
			activity.showNoDataSelection();
			// 更新数据显示
			activity.adapter.notifyDataSetChanged();
		}
	}
}
