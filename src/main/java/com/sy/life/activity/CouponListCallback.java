/*
 * Handles a finished coupon-list load for MyCouponActivity. On success it replaces the activity's
 * coupons with the returned list, hides the loading layout and refreshes the adapter; on error it
 * hides the loading layout and shows the server-error string.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.MyCouponList;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.exception.FrameworkException;

final class CouponListCallback implements TaskCallback {
	final MyCouponActivity activity;

	CouponListCallback(MyCouponActivity activity) {
		this.activity = activity;
	}

	public final void onSuccess(Object paramObject) {
		MyCouponList myCouponList = ((MyCouponList) paramObject);
		// A null result is replaced by a fresh MyCouponList, so coupons gets whatever an empty
		// instance returns from getDataList() instead of this line throwing.
		if (myCouponList == null) {
			myCouponList = new MyCouponList();
		}
		this.activity.coupons = myCouponList.getDataList();
		this.activity.loadingLayout.setVisibility(View.GONE);
		this.activity.couponAdapter.notifyDataSetChanged();

	}

	public final void onError(FrameworkException error) {
		this.activity.loadingLayout.setVisibility(View.GONE);
		this.activity.messageHelper.showMessage(activity
				.getString(R.string.err_server_error));
	}
}
