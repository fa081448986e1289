package com.sy.life.activity;

import java.util.ArrayList;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

/**
 * One page of the brand's stores. A load from the top (isCache) replaces the list; 15 stores make
 * a full page, after which scrolling asks for the next.
 */
final class MerchantListLoadCallback extends AbstractCallback {
	final MerchantListActivity activity;
	private final boolean isCache;

	MerchantListLoadCallback(MerchantListActivity activity, boolean isCache) {
		this.activity = activity;
		this.isCache = isCache;
	}

	@Override
	public final void onSuccess(Object result) {
		ArrayList list = (ArrayList) result;
		activity.resetPageIndex();
		if (isCache) {
			activity.merchants.clear();
		}
		activity.merchants.addAll(list);
		activity.refreshing = list.size() >= 15;
		if (activity.merchants.isEmpty()) {
			activity.showNoData("暂无门店数据!");
		} else {
			activity.showMerchantList();
		}
	}

	@Override
	public final void onError(FrameworkException e) {
		activity.resetPageIndex();
		activity.finishRefreshing();
		if (activity.merchants.isEmpty()) {
			activity.showNoData(activity.fetchResult(e)[0]);
		} else {
			activity.showMerchantList();
			activity.sendRequest(e);
		}
	}
}
