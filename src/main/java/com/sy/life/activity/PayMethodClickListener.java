/*
 * Shows a dialog listing the pay methods from the coupon_pay_method array; the choice is handled
 * by a PayMethodDialogListener that reaches the settle activity through this listener.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.view.View;

final class PayMethodClickListener implements View.OnClickListener {
	final SettleActivity activity;

	PayMethodClickListener(final SettleActivity settleActivity) {
		activity = settleActivity;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle("支付方式").setItems(R.array.coupon_pay_method, new PayMethodDialogListener(this)).create().show();
	}
}
