/*
 * Receives the password-reset code check: both paths dismiss and clear the progress dialog set by
 * VerifyCodeClickListener, success opens ResetPwdActivity and error passes the exception to
 * sendRequest.
 */
package com.sy.life.activity;

import android.content.Intent;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class ResetPwdCallback extends AbstractCallback {
	final CheckVerificationCodeActivity activity;
	
	ResetPwdCallback(CheckVerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object model) {
		// The result model is a String here; it is forwarded unchanged as the "cid" extra.
		String cid = (String) model;

		// 销毁进度窗口
		activity.progressDialog.dismiss();
		activity.progressDialog = null;

		// 转入重置密码页面
		Intent intent = new Intent();
		intent.setClass(activity, ResetPwdActivity.class);
		intent.putExtra("cid", cid);
		
		activity.startActivity(intent);
	}

	@Override
	public final void onError(FrameworkException ex) {

		// 销毁进度窗口
		activity.progressDialog.dismiss();
		activity.progressDialog = null;

		activity.sendRequest(ex);
	}
}
