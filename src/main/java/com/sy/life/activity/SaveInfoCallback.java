/*
 * Finishes a profile save: on a true result it stores the sent fields in AppStatusPrefs, returns
 * RESULT_OK (the -1 passed to setResult) and closes the edit screen, while on false it stays open.
 * The progress dialog is dismissed on success, failure and error, and errors are passed to
 * sendRequest.
 */
package com.sy.life.activity;

import com.sy.life.util.AppStatusPrefs;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class SaveInfoCallback extends AbstractCallback{

	SaveInfoCallback(MyVeloEditActivity editActivity) {
		activity = editActivity;
	}
	
	final MyVeloEditActivity activity;

	/* (non-Javadoc)
	 * @see net.pridera.framework.async.AbstractCallback#onSuccess(java.lang.Object)
	 */
	@Override
	public final void onSuccess(Object result) {
		// A null result would throw on unboxing, before the dialog is dismissed.
		if ((Boolean) result) {
			activity.showMessage("修改成功!");
			AppStatusPrefs.setUserSex(activity.sex);
			AppStatusPrefs.setUserNickName(activity.nickText);
			AppStatusPrefs.setUserRealName(activity.realName);
			AppStatusPrefs.setUserBirthday(activity.birthdayBuilder.toString());
			activity.setResult(-1);
			activity.finish();
		} else {
			activity.showMessage("修改失败!");
		}
		activity.progressDialog.dismiss();
		activity.progressDialog = null;
	}

	/* (non-Javadoc)
	 * @see net.pridera.framework.async.AbstractCallback#onError(net.pridera.framework.exception.FrameworkException)
	 */
	@Override
	public final void onError(FrameworkException exception) {
		activity.progressDialog.dismiss();
		activity.progressDialog = null;
		activity.sendRequest(exception);
	}

}
