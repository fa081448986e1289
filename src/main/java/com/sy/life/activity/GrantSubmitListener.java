/*
 * Starts the coupon grant on click. It shows a progress dialog, then asks couponManager to grant
 * the coupon's mid to activity.phone. GrantResultCallback later dismisses the dialog and handles
 * the outcome.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.util.AppStatusPrefs;

final class GrantSubmitListener implements View.OnClickListener {
	final GrantActivity activity;

GrantSubmitListener(GrantActivity grantActivity) {
	this.activity = grantActivity;
}

public final void onClick(View paramView) {
	com.a.a.a.a(this.activity.context, "Event_5_14_7");
	GrantActivity.showProgressDialog(this.activity, "操作提示", "正在转赠中...");
	this.activity.couponManager.grantCoupon(new GrantResultCallback(this), AppStatusPrefs.getUserId(), this.activity.phone, this.activity.coupon.getMid());
}

}
