/*
 * Handles a coupon row's delete button by asking for confirmation in an AlertDialog. Only the
 * positive button passes the captured row position to DeleteCouponConfirmListener; the negative
 * button just closes the dialog.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.view.View;

final class DeleteCouponClickListener implements View.OnClickListener {
	final MyCouponAdapter adapter;
	/**
	 * The row index captured when MyCouponAdapter bound this button.
	 */
	private final int position;

	DeleteCouponClickListener(MyCouponAdapter couponAdapter, int paramInt) {
		adapter = couponAdapter;
		position = paramInt;
	}

	public final void onClick(View paramView) {
		new AlertDialog.Builder(adapter.activity)
				.setTitle("操作提示")
				.setMessage("确定要删除该优惠券吗")
				.setPositiveButton("确定",
						new DeleteCouponConfirmListener(this, position))
				.setNegativeButton("取消", null).create().show();
	}
}
