/*
 * Counts down the resend lock on the verification screen. Each second it shows the seconds left on
 * the resend button, and at the end it enables the button with its normal label again.
 */
package com.sy.life.activity;

import android.os.CountDownTimer;

final class ResendCountdownTimer extends CountDownTimer {
	final CheckVerificationCodeActivity activity;

	public ResendCountdownTimer(CheckVerificationCodeActivity activity,
			long millisInFuture) {
		super(millisInFuture, 1000L);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		activity.getCodeAgainButton.setEnabled(true);
		activity.getCodeAgainButton.setText("重新获取");
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division truncates, so 119999 ms shows 119.
		activity.getCodeAgainButton.setText(millisUntilFinished / 1000L + "秒后重新获取");
	}
}
