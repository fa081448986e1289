/*
 * Receives the Boolean outcome of a check-in or comment request for SpreadActivity. On true it
 * shows success, sets result -1 (RESULT_OK) and finishes the activity. On false it only shows a
 * failure message. Success and error both dismiss the progress dialog and set it to null, and
 * errors also go to sendRequest.
 */
package com.sy.life.activity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class SpreadResultCallback extends AbstractCallback {
	private String actionType;
	final SpreadActivity activity;

	SpreadResultCallback(SpreadActivity activity2, String actionType2) {
		this.activity = activity2;
		this.actionType = actionType2;
	}

	SpreadResultCallback(SpreadActivity activity2, String actionType2, byte b) {
		this(activity2, actionType2);
	}

	public final void onSuccess(Object obj) {
		Boolean bool = (Boolean) obj;
		// An action type other than check_in or comment shows no message and only closes the
		// dialog.
		if (this.actionType.equals("check_in")) {
			if (bool.booleanValue()) {
				this.activity.showMessage("签到成功！");
				this.activity.setResult(-1);
				this.activity.finish();
			} else {
				this.activity.showMessage("签到失败！");
			}
		} else if (this.actionType.equals("comment")) {
			if (bool.booleanValue()) {
				this.activity.showMessage("评论成功！");
				this.activity.setResult(-1);
				this.activity.finish();
			} else {
				this.activity.showMessage("评论失败！");
			}
		}
		this.activity.progressDialog.dismiss();
		this.activity.progressDialog = null;
	}

	public final void onError(FrameworkException error) {
		this.activity.progressDialog.dismiss();
		this.activity.progressDialog = null;
		this.activity.sendRequest(error);
	}
}
