/*
 * The activity builds and starts it with the total time in milliseconds. Ticks come every 1000 ms,
 * and only codeButton's text and enabled state are touched.
 */
package com.sy.life.activity;

import android.os.CountDownTimer;

/**
 * Counts down on the get-code button and re-enables it at the end.
 */
final class VerificationCountDownTimer extends CountDownTimer {
	final GetVerificationCodeActivity activity;

	VerificationCountDownTimer(GetVerificationCodeActivity activity, int millisInFuture) {
		super(millisInFuture, 1000L);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		this.activity.codeButton.setEnabled(true);
		this.activity.codeButton.setText("");
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division rounds down: 59,400 ms left shows "59秒后重新获取".
		this.activity.codeButton.setText(millisUntilFinished / 1000L + "秒后重新获取");
	}
}
