/*
 * Checks the typed verification code: an empty entry only shows a prompt; otherwise the keyboard
 * is hidden, a cancellable progress dialog is shown and the code goes to codeManager. accessType 1
 * runs the registration check with RegisterCodeCallback; any other value, such as 2, runs the
 * password-reset check with ResetPwdCallback.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

final class VerifyCodeClickListener implements View.OnClickListener {
	final CheckVerificationCodeActivity activity;

	VerifyCodeClickListener(CheckVerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		// 获取验证码
		String verifyCode = activity.verificationCodeInput.getText().toString().trim();

		// The input is trimmed first, so spaces alone count as empty.
		if (TextUtils.isEmpty(verifyCode)) {

			activity.showMessage("请输入验证码");

		} else {

			// 关闭输入法弹出窗口
			if (activity.inputMethodManager.isActive()) {
				activity.inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}

			// 显示进度窗口
			activity.progressDialog = ProgressDialog.show(activity, "操作提示", "正在处理,请稍候...");
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.setIndeterminate(false);
			// The dialog is set before the request so RegisterCodeCallback or ResetPwdCallback
			// finds one to dismiss.
			activity.progressDialog.setOnCancelListener(new VerifyCancelListener(this));

			// 获取模块指示
			if (activity.accessType == 1) {

				// 校验注册结果
				activity.codeManager.requestRegisterCheck(new RegisterCodeCallback(activity), activity.mobile, verifyCode);

			} else {

				// 校验重置密码验证码
				activity.codeManager.requestPwdCheck(new ResetPwdCallback(activity), activity.mobile, verifyCode);

			}
		}
	}
}
