/*
 * Handles the reply to the request that saves a user's real name, sex and birthday. Both outcomes
 * first dismiss the progress dialog and the toast. On success, the values held by the activity are
 * stored in AppStatusPrefs before moving to the next page. On error, the exception goes to the
 * activity's sendRequest.
 */
package com.sy.life.activity;

import com.sy.life.util.AppStatusPrefs;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class CompleteUserInfoCallback extends AbstractCallback {

final CompleteUserInfoActivity activity;
	
	CompleteUserInfoCallback(CompleteUserInfoActivity activity ) {
		this.activity = activity;
	}

	/**
	 * Delegates to the one-argument constructor; marker is not used.
	 */
	CompleteUserInfoCallback(CompleteUserInfoActivity activity, byte marker) {
		this(activity);
	}
	
	@Override
	public final void onSuccess(Object response) {
		activity.progressDialog.dismiss();
		activity.dismissToast();

		// Preferences are written only in onSuccess, so a failed request leaves them unchanged.
		AppStatusPrefs.setUserRealName(activity.realName);
		AppStatusPrefs.setUserSex(activity.sex);
		AppStatusPrefs.setUserBirthday(activity.birthday.toString());
		
		activity.goNextPage();
	}

	@Override
	public final void onError(FrameworkException e) {
		activity.progressDialog.dismiss();
		activity.dismissToast();
		activity.sendRequest(e);
	}
}
