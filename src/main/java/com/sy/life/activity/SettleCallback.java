/*
 * Handles the mobile-pay request result. On success it closes the loading dialog and starts Tenpay
 * or Alipay with the returned order number, chosen by defaultPayType. On error it closes the
 * dialog, then either ends the screen as a points payment or passes the exception to sendRequest.
 */
package com.sy.life.activity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class SettleCallback extends AbstractCallback {
	final SettleActivity activity;

	SettleCallback(final SettleActivity settleActivity) {
		activity = settleActivity;
	}

	SettleCallback(final SettleActivity settleActivity, byte marker) {
		this(settleActivity);
	}

	@Override
	public final void onSuccess(Object orderResult) {
		// The result is cast to String, so any other result type throws ClassCastException.
		String orderNumber = (String) orderResult;
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		// defaultPayType 1 goes to Tenpay; any other value, such as 2, goes to Alipay.
		if (activity.defaultPayType == 1) {
			SettleActivity.startTenpay(activity, orderNumber);
		} else {
			SettleActivity.startAlipay(activity, orderNumber);
		}
	}

	@Override
	public final void onError(FrameworkException exception) {
		exception.printStackTrace();
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		// Index 1 of the array from fetchResult is compared, so that array must have at least two
		// entries.
		if ("5".equals(activity.fetchResult(exception)[1])) {
			// 返回码为5时视为积分支付已成功
			activity.showMessage("感谢您的惠顾，积分支付已成功！您可在商户处刷ORBIT卡或通过短信验证码使用。");
			activity.finish();
		} else {
			activity.sendRequest(exception);
		}
	}
}
