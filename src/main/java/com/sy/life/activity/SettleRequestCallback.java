/*
 * Handles the settle request result. With finishOnSuccess set, success ends the flow as a
 * completed points payment; otherwise the returned id goes to requestMobilePay with
 * defaultPayType, chaining into SettleCallback. Errors close the loading dialog and go to
 * sendRequest.
 */
package com.sy.life.activity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class SettleRequestCallback extends AbstractCallback {
	final SettleActivity activity;
	/**
	 * Chosen per request in the constructor; true means no further payment step follows.
	 */
	private boolean finishOnSuccess = false;

	public SettleRequestCallback(final SettleActivity settleActivity, boolean shouldFinish) {
		activity = settleActivity;
		finishOnSuccess = shouldFinish;
	}

	@Override
	public final void onSuccess(Object resultSettleOrTradeId) {
		String tradeIdOrSettleId = (String) resultSettleOrTradeId;
		if (finishOnSuccess) {
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			}
			activity.showMessage("感谢您的惠顾，积分支付已成功！您可在商户处刷ORBIT卡或通过短信验证码使用。");
			activity.finish();
		} else {
			// The loading dialog stays open here; SettleCallback dismisses it when the pay request
			// finishes.
			activity.payApi.requestMobilePay(new SettleCallback(activity, (byte) 0), tradeIdOrSettleId, String.valueOf(activity.defaultPayType));
		}
	}

	@Override
	public final void onError(FrameworkException exception) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		activity.sendRequest(exception);
		exception.printStackTrace();
	}
}
