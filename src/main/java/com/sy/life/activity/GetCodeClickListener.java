/*
 * Validates the trimmed phone number. Only if it passes does it store the number, hide the
 * keyboard, show a progress dialog and request the code, with the access mode sent as a string
 * type. phoneNumber and progressDialog must be set before the request, because GetCodeCallback
 * reads them when it completes.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.view.View;

import net.pridera.framework.util.Validator;

/**
 * 获取验证码: access 作为类型发送
 */
final class GetCodeClickListener implements View.OnClickListener {
	final GetVerificationCodeActivity activity;

	GetCodeClickListener(GetVerificationCodeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		String phone = this.activity.phoneEdit.getText().toString().trim();
		if (!Validator.isMobile(phone)) {
			this.activity.showMessage("请输入正确的手机号码");
			return;
		}
		this.activity.phoneNumber = phone;
		this.activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		this.activity.progressDialog = ProgressDialog.show(this.activity, "操作提示", "正在处理,请稍候...");
		this.activity.codeManager.requestVerificationCode(new GetCodeCallback(this.activity), phone,
				String.valueOf(this.activity.accessMode));
	}
}
