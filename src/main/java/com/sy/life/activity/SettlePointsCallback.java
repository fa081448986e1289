/*
 * Receives the user's point balance, stores it on the settle activity, allows the integral check
 * only when the balance is positive, shows the value and recomputes the price.
 */
package com.sy.life.activity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class SettlePointsCallback extends AbstractCallback {
	final SettleActivity activity;

	SettlePointsCallback(final SettleActivity settleActivity) {
		activity = settleActivity;
	}

	SettlePointsCallback(final SettleActivity settleActivity, byte marker) {
		this(settleActivity);
	}

	@Override
	public final void onSuccess(Object userPoints) {
		// A null result throws NullPointerException once the value is unboxed for the comparison
		// below.
		Integer userPointsP = (Integer) userPoints;
		activity.integral = userPointsP;
		// A zero or negative balance is reset to 0 below, so the view never shows a negative
		// number.
		if (activity.integral > 0) {
			// 已获取积分值，可以使用积分
			activity.integralCheck.setClickable(true);
		} else {
			// 没有可用积分，不可以使用积分
			activity.integral = 0;
			activity.integralCheck.setClickable(false);
		}
		// 设置积分值
		activity.integralView.setText(String.valueOf(activity.integral));
		activity.updatePrice();
	}

	@Override
	public final void onError(FrameworkException exception) {
		// Errors are only printed; the check keeps its clickable state and the price is not
		// updated.
		exception.printStackTrace();
	}
}
