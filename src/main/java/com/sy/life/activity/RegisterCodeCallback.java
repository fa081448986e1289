/*
 * Receives the registration code check started by VerifyCodeClickListener. Both paths dismiss and
 * clear the progress dialog shown before the request, so progressDialog must still be set when a
 * result arrives. Only a successful check moves on to RegisterActivity with the mobile number; a
 * failed one stays on this screen.
 */
package com.sy.life.activity;

import android.content.Intent;

import com.sy.life.entity.CheckRegisterCode;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class RegisterCodeCallback extends AbstractCallback {
	final CheckVerificationCodeActivity activity;

	RegisterCodeCallback(CheckVerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object model) {
		CheckRegisterCode code = (CheckRegisterCode) model;

		// 销毁进度窗口
		activity.progressDialog.dismiss();
		activity.progressDialog = null;

		// 跳入注册页面
		if (code.isSucceed() == true) {
			Intent intent = new Intent(activity, RegisterActivity.class);
			intent.putExtra("mobile", activity.mobile);
			
			activity.startActivity(intent);
		}
	}

	@Override
	public final void onError(FrameworkException ex) {

		// 销毁进度窗口
		activity.progressDialog.dismiss();
		activity.progressDialog = null;

		activity.sendRequest(ex);
		
	}
}
