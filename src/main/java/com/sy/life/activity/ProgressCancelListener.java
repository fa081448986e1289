package com.sy.life.activity;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog calls cancel on userModifyRequest, the helper that sent
 * updateUserInfo.
 */
final class ProgressCancelListener implements android.content.DialogInterface.OnCancelListener{

	ProgressCancelListener(SaveClickListener saveClickListener) {
		owner = saveClickListener;
	}
	
	final SaveClickListener owner;

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
	 */
	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.activity.userModifyRequest.cancel();
	}

}
