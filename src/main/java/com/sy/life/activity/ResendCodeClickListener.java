/*
 * Shows a cancellable progress dialog and asks codeManager to send a new verification code to the
 * activity's mobile number, with the access type passed as text; SendCodeCallback receives the
 * answer.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.view.View;

final class ResendCodeClickListener implements View.OnClickListener {
	final CheckVerificationCodeActivity activity;

	ResendCodeClickListener(CheckVerificationCodeActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		// 显示进度窗口
		activity.progressDialog = ProgressDialog.show(activity, "操作提示", "正在处理,请稍候...");
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.setIndeterminate(false);
		// Cancelling the dialog also cancels the request through ResendCancelListener.
		activity.progressDialog.setOnCancelListener(new ResendCancelListener(this));

		// 重新发送验证码
		activity.codeManager.requestVerificationCode(new SendCodeCallback(activity), activity.mobile, String.valueOf(activity.accessType));	
	}
}
