/*
 * On success it dismisses the dialog from ResetPwdSubmitListener, confirms and returns to
 * LoginActivity. On error it dismisses the dialog and passes the exception to sendRequest.
 */
package com.sy.life.activity;

import android.content.Intent;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

/**
 * 密码重设成功后回到登录画面
 */
final class ResetPwdSubmitCallback extends AbstractCallback {
	final ResetPwdActivity activity;

	ResetPwdSubmitCallback(ResetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object data) {
		this.activity.progressDialog.dismiss();
		this.activity.showMessage("密码重设成功, 请登录");
		Intent intent = new Intent(this.activity, LoginActivity.class);
		// Closes the activities above an existing LoginActivity in the task rather than stacking
		// another on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.activity.startActivity(intent);
		this.activity.finish();
	}

	@Override
	public final void onError(FrameworkException exception) {
		this.activity.progressDialog.dismiss();
		this.activity.sendRequest(exception);
	}
}
