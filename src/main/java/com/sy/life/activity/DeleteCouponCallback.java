/*
 * Finishes a coupon deletion started by DeleteCouponConfirmListener. It first dismisses the
 * progress dialog. On a true result it removes the coupon at the activity's pageCount index, saves
 * the shorter list and its size, and refreshes the adapter. A false result shows a failure
 * message, and an error shows the server-error string; when coupons is null only the dialog is
 * dismissed.
 */
package com.sy.life.activity;

import com.sy.life.entity.MyCouponList;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.exception.FrameworkException;

final class DeleteCouponCallback implements TaskCallback {
	final MyCouponActivity activity;

	DeleteCouponCallback(MyCouponActivity mycoupon_activity) {
		activity = mycoupon_activity;
	}

	public final void onSuccess(Object paramObject) {
		Boolean succcess = ((Boolean) paramObject);
		activity.dismissProgressDialog();
		if (activity.coupons != null) {

			if (succcess) {
				// pageCount holds the row index that DeleteCouponConfirmListener stored before
				// sending the request, not a page number.
				activity.coupons.remove(activity.pageCount);
				MyCouponList couponLists = new MyCouponList();
				couponLists.setDataList(activity.coupons);

				activity.couponLoader.saveCouponList(couponLists);

				// A failure while saving the count is only printed; the adapter is still refreshed
				// afterwards.
				try {
					activity.couponHelper.saveCoponCount(couponLists
							.getDataList().size());
				} catch (FrameworkException e) {
					e.printStackTrace();
				}

				activity.couponAdapter.notifyDataSetChanged();
			} else {
				activity.messageHelper.showMessage("删除失败!");
			}

		}
		return;
	}

	public final void onError(FrameworkException error) {
		activity.dismissProgressDialog();
		activity.messageHelper.showMessage(activity
				.getString(R.string.err_server_error));
	}
}
