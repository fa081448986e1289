/*
 * Loads the user's tickets into MyTicketsFragment. The result becomes the fragment's tickets and
 * the adapter is refreshed; an empty result hides the content and shows "暂无票券". A failure is
 * handled in onError.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.MyCouponList;
import com.sy.life.util.AppStatusPrefs;
import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.exception.FrameworkException;

final class TicketsListCallback implements TaskCallback{

	/**
	 * The package constructor always marks a first attempt; only onError makes a retry callback.
	 */
	TicketsListCallback(MyTicketsFragment fragment) {
		this(fragment, false);
	}

	private TicketsListCallback(MyTicketsFragment fragment, boolean isRetry) {
		this.fragment = fragment;
		retried = isRetry;
	}
	
	final MyTicketsFragment fragment;

	private final boolean retried;
	
	/* (non-Javadoc)
	 * @see net.pridera.framework.async.TaskCallback#onSuccess(java.lang.Object)
	 */
	@Override
	public final void onSuccess(Object result) {
		MyCouponList couponList = (MyCouponList) result;
		// A null result is treated as an empty list, so the empty message shows and tickets is
		// never left null by this path.
		if (couponList == null) {
			couponList = new MyCouponList();
		}
		
		if (couponList.getDataList().isEmpty()) {
			fragment.contentLayout.setVisibility(View.INVISIBLE);
			MyTicketsFragment.showMessage(fragment, "暂无票券");
		} else {
			fragment.contentLayout.setVisibility(View.VISIBLE);
			fragment.loadingLayout.setVisibility(View.GONE);
		}
		fragment.tickets = couponList.getDataList();
		fragment.adapter.notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see net.pridera.framework.async.TaskCallback#onError(net.pridera.framework.exception.FrameworkException)
	 */
	@Override
	public final void onError(FrameworkException error) {
		// A failure hides the spinner, issues a new loadCoupons with a new callback if this was
		// not already a repeated request, then reports the error.
		fragment.loadingLayout.setVisibility(View.GONE);
		// Example: the first load fails and so does its retry; loadMyCoupons ran twice and
		// sendRequest ran twice, and no third load starts.
		if (!retried) {
			fragment.ticketService.loadMyCoupons(new TicketsListCallback(
					fragment, true), AppStatusPrefs.getUserId());
		}
		fragment.sendRequest(error);
	}

}
