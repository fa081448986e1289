/*
 * Ends the password-change request that ModifyPwdSubmitListener sends. Both paths close that
 * listener's progress dialog. Success shows a message and closes the screen; failure goes to
 * sendRequest and keeps the screen open.
 */
package com.sy.life.activity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class ModifyPwdResultCallback extends AbstractCallback {
	final ModifyPwdActivity activity;

	ModifyPwdResultCallback(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object data) {
		this.activity.progressDialog.dismiss();
		this.activity.showMessage("密码修改成功!");
		this.activity.finish();
	}

	@Override
	public final void onError(FrameworkException exception) {
		this.activity.progressDialog.dismiss();
		this.activity.sendRequest(exception);
	}
}
