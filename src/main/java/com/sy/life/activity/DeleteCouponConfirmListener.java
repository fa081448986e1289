/*
 * Runs after the user confirms a coupon deletion. It logs an analytics event, stores the row
 * position in the activity's pageCount, shows a progress dialog, and asks couponLoader to delete
 * the coupon with that entity's eid for the current user; DeleteCouponCallback receives the
 * result.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

import com.analytics.event.EventTracker;
import com.sy.life.entity.TicketEntity;
import com.sy.life.util.AppStatusPrefs;

final class DeleteCouponConfirmListener implements DialogInterface.OnClickListener {
	final DeleteCouponClickListener parent;
	private final int position;

	DeleteCouponConfirmListener(DeleteCouponClickListener deleteCouponClickListener, int paramInt) {
		parent = deleteCouponClickListener;
		position = paramInt;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		EventTracker.onEvent(parent.adapter.activity, "Event_7_9_2");
		// This must be set before deleteCoupon is called, because DeleteCouponCallback reads
		// pageCount to decide which element to remove.
		parent.adapter.activity.pageCount = position;
		parent.adapter.activity.showProgressDialog("操作提示",
				"正在删除数据,请稍候...");
		parent.adapter.activity.couponLoader.deleteCoupon(
				new DeleteCouponCallback(parent.adapter.activity),
				AppStatusPrefs.getUserId(),
				((TicketEntity) parent.adapter.activity.coupons.get(position))
						.getCoupon().getEid());
	}
}
