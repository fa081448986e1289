/*
 * Cancelling the progress dialog cancels all requests pending on the activity's userInfoApi.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class CompleteUserInfoCancelListener implements DialogInterface.OnCancelListener {

final CompleteUserInfoActivity activity;
	
	CompleteUserInfoCancelListener(CompleteUserInfoActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.userInfoApi.cancelAll();

	}

}
