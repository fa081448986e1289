package com.sy.life.activity;

import android.view.View;

import java.util.ArrayList;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

/**
 * One page of the other stores. A fresh load replaces the list; 15 stores make a full page, after
 * which scrolling asks for the next.
 */
final class OtherBusersLoadCallback extends AbstractCallback {
	final OtherBusersActivity activity;
	private final boolean fresh;

	OtherBusersLoadCallback(OtherBusersActivity activity, boolean fresh) {
		this.activity = activity;
		this.fresh = fresh;
	}

	@Override
	public final void onSuccess(Object result) {
		ArrayList list = (ArrayList) result;
		activity.loadState = 1;
		if (fresh) {
			activity.cachedList.clear();
		}
		activity.cachedList.addAll(list);
		activity.hasMore = list.size() >= 15;
		activity.adapter.notifyDataSetChanged();
		if (activity.cachedList.isEmpty()) {
			activity.showError("暂无门店数据!");
		} else {
			activity.errorLayout.setVisibility(View.GONE);
			activity.listView.B();
		}
	}

	@Override
	public final void onError(FrameworkException e) {
		activity.loadState = 1;
		activity.hasMore = false;
		// Over loaded stores only a toast tells of the failed page.
		if (activity.cachedList.isEmpty()) {
			activity.showError(activity.messageHelper.getErrorInfo(e)[0]);
		} else {
			activity.listView.B();
			activity.sendRequest(e);
		}
	}
}
