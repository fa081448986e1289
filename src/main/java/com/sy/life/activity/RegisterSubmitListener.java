/*
 * Validates the registration form. When it passes, it hides the keyboard, shows a progress dialog
 * and sends the request with RegisterCallback, which dismisses that dialog.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import net.pridera.framework.util.DeviceUtil;

/**
 * 校验昵称和两次密码后提交注册
 */
final class RegisterSubmitListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterSubmitListener(RegisterActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Only the nickname is trimmed, so a nickname of spaces counts as empty.
		String nickName = this.activity.nickNameEdit.getText().toString().trim();
		// Passwords are taken as typed, so spaces count toward the 4 to 16 limit and the match.
		// Only the first entry's length is checked, so "abc" gets the length message whatever the
		// repeat holds.
		String password = this.activity.passwordEdit.getText().toString();
		String passwordAgain = this.activity.passwordAgainEdit.getText().toString();
		if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordAgain)) {
			this.activity.showMessage("注册信息不能为空！");
		} else if (password.length() < 4 || password.length() > 16) {
			this.activity.showMessage("密码的长度应为4-16位！");
		} else if (!password.equals(passwordAgain)) {
			this.activity.showMessage("两次密码不一致!");
		} else {
			this.activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			this.activity.progressDialog = ProgressDialog.show(this.activity, "", "正在注册, 请稍候...");
			// MobileType 2 is Android.
			this.activity.userRegRequest.requestUserReg(new RegisterCallback(this.activity), this.activity.mobile,
					password, nickName, "2", DeviceUtil.getDeviceId(this.activity));
		}
	}
}
