/*
 * Handles the confirm button of the full-deduction prompt built in SubmitClickListener2. It shows
 * a cancellable progress dialog whose cancel goes to ConfirmPayCancelListener, then sends a
 * create-order request with the stored amount and count. The reply goes to a SettleRequestCallback
 * built with true.
 */
package com.sy.life.activity;

import android.content.DialogInterface;
import android.os.Build;

import com.sy.life.util.AppStatusPrefs;

import java.text.DecimalFormat;

final class ConfirmPayClickListener implements DialogInterface.OnClickListener {
	final SubmitClickListener2 owner;
	private final double amount;
	private final String memo;

	ConfirmPayClickListener(SubmitClickListener2 owner, double totalPayDouble, String purchaseCount) {
		this.owner = owner;
		this.amount = totalPayDouble;
		this.memo = purchaseCount;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.owner.loadingDialog = android.app.ProgressDialog.show(owner.owner, "操作提示", "正在处理,请稍候...");
		owner.owner.loadingDialog.setCancelable(true);
		owner.owner.loadingDialog.setIndeterminate(false);
		owner.owner.loadingDialog.setOnCancelListener(new ConfirmPayCancelListener(this));
		// Pattern "0" rounds to a whole number with no decimals, e.g. the 0.0 passed by the
		// zero-total branch becomes "0".
		DecimalFormat formator = new DecimalFormat("0");
		String formatTotalPay = formator.format(amount); // 取整
		// The points used are truncated to int before being sent as text, so 150.7 becomes "150".
		owner.owner.payApi.requestCreateOrder(new SettleRequestCallback(owner.owner, true),
				AppStatusPrefs.getUserId(),
				AppStatusPrefs.getUserPhone(),
				owner.owner.discountId, memo,
				String.valueOf((int) owner.owner.integralUsed),
				formatTotalPay, "Android", Build.VERSION.RELEASE,
				net.pridera.framework.util.DeviceUtil.getDeviceId(owner.owner), AppStatusPrefs
						.getChooseCityId());
	}
}
