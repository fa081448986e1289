/*
 * Checks the new password and its repeat. It then hides the keyboard, shows a progress dialog and
 * submits the password for customerId with ResetPwdSubmitCallback, which dismisses the dialog.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import net.pridera.framework.util.DeviceUtil;

/**
 * 校验两次密码后提交新密码
 */
final class ResetPwdSubmitListener implements View.OnClickListener {
	final ResetPwdActivity activity;

	ResetPwdSubmitListener(ResetPwdActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// The rules match registration: the untrimmed first entry must be 4 to 16 characters, and
		// the match is checked only after the length passes.
		String password = this.activity.passwordEdit.getText().toString();
		String passwordAgain = this.activity.passwordAgainEdit.getText().toString();
		if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
			this.activity.showMessage("密码不能为空！");
		} else if (password.length() < 4 || password.length() > 16) {
			this.activity.showMessage("密码的长度应为4-16位！");
		} else if (!password.equals(passwordAgain)) {
			this.activity.showMessage("两次密码不一致!");
		} else {
			this.activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			this.activity.progressDialog = ProgressDialog.show(this.activity, "", "正在提交, 请稍候...");
			// It sends the same "2" mobile type and device id as RegisterSubmitListener.
			this.activity.resetPwdRequest.requestResetPwd(new ResetPwdSubmitCallback(this.activity),
					this.activity.customerId, password, "2", DeviceUtil.getDeviceId(this.activity));
		}
	}
}
