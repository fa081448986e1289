/*
 * Handles the reply to a request for a verification code. On either outcome it first closes the
 * progress dialog. On success it shows a message, stores the send time and starts a 120-second
 * ResendCountdownTimer. A failed reply only shows an error message, and an exception is passed to
 * sendRequest.
 */
package com.sy.life.activity;

import com.sy.life.entity.GetVerificationCode;
import com.sy.life.util.AppStatusPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class SendCodeCallback extends AbstractCallback {
	final CheckVerificationCodeActivity activity;

	SendCodeCallback(CheckVerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object object) {
		GetVerificationCode vc = (GetVerificationCode) object;
		activity.progressDialog.dismiss();
		// Both paths dismiss and then clear progressDialog, so the activity must set a dialog
		// before each request this callback answers.
		activity.progressDialog = null;
		// Only a successful reply says the code was sent, records the send time and locks the
		// resend button.
		if (vc.isSucceed()) {
			activity.showMessage("亲爱的用户,您的验证码已经发送到您的手机上,请查收!");
			// The fixed 14-digit yyyyMMddHHmmss form sorts as a string in time order.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyyMMddHHmmss");
			String lastVerifyTime = dateFormat.format(new Date());
			AppStatusPrefs.setLastVerifyTime(lastVerifyTime);
			activity.getCodeAgainButton.setEnabled(false);
			// 120000 ms gives 120 one-second ticks before onFinish re-enables the button.
			activity.countDownTimer = new ResendCountdownTimer(
					activity, 120000L);
			activity.countDownTimer.start();
		} else {
			activity.showMessage("验证码发送失败, 请稍后再试");
		}
	}

	@Override
	public final void onError(FrameworkException frameworkexception) {
		activity.progressDialog.dismiss();
		activity.progressDialog = null;
		// The exception is passed on; this callback shows no message of its own here.
		activity.sendRequest(frameworkexception);
	}

	/**
	 * Forwards to the main constructor and ignores the byte.
	 */
	SendCodeCallback(CheckVerificationCodeActivity activity, byte b) {
		this(activity);
	}
}
