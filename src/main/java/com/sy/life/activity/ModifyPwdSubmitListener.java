/*
 * Reads the three password fields and lets ModifyPwdActivity.checkInput decide whether they may be
 * sent. If they pass, it opens the progress dialog and sends the change with a
 * ModifyPwdResultCallback.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.sy.life.api.PasswordApi;

/**
 * 校验后提交修改密码
 */
final class ModifyPwdSubmitListener implements View.OnClickListener {
	final ModifyPwdActivity activity;

	ModifyPwdSubmitListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		String originalPwd = this.activity.originalPwdEdit.getText().toString();
		String newPwd = this.activity.newPwdEdit.getText().toString();
		String confirmPwd = this.activity.confirmPwdEdit.getText().toString();
		if (this.activity.checkInput(originalPwd, newPwd, confirmPwd)) {
			// The dialog is stored on the activity because the callback dismisses it from there.
			this.activity.progressDialog = ProgressDialog.show(this.activity, "", "正在提交, 请稍候...");
			new PasswordApi().modifyPassword(originalPwd, newPwd, new ModifyPwdResultCallback(this.activity));
		}
	}
}
