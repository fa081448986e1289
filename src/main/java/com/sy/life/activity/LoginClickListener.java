/*
 * Dispatches the three login-screen views by id. Login checks the input and hands it to
 * LoginActivity.login; register and find password open the verification-code screen with an access
 * extra of 1 or 2.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/**
 * 登录, 注册(access 1)和找回密码(access 2)
 */
final class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.butLogin:
			// Only the phone is trimmed; the password is sent as typed, so spaces around it count.
			String phone = this.activity.phoneEdit.getText().toString().trim();
			String password = this.activity.passwordEdit.getText().toString();
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
				this.activity.showMessage("请输入手机号和密码");
			} else {
				this.activity.login(phone, password);
			}
			break;
		case R.id.butRegist:
			this.activity.startActivity(new Intent(this.activity, GetVerificationCodeActivity.class).putExtra("access", 1));
			break;
		case R.id.tvFindpass:
			this.activity.startActivity(new Intent(this.activity, GetVerificationCodeActivity.class).putExtra("access", 2));
			break;
		}
	}
}
