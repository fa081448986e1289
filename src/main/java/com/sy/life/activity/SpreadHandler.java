/*
 * Turns a message code into the outcome of a check-in, comment or share on SpreadActivity. Code 0
 * shows a success message, sets result -1 (RESULT_OK) and finishes the activity. Code 1 shows a
 * failure message and keeps the activity open. Both codes dismiss and clear the progress dialog
 * when one exists, and any other code is ignored.
 */
package com.sy.life.activity;

import android.os.Handler;
import android.os.Message;

final class SpreadHandler extends Handler {
	final SpreadActivity activity;

	SpreadHandler(SpreadActivity activity2) {
		this.activity = activity2;
	}

	SpreadHandler(SpreadActivity activity2, byte b) {
		this(activity2);
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			// spreadAccess only picks the wording, and any value other than check_in or comment is
			// worded as a share.
			if (this.activity.spreadAccess.equals("check_in")) {
				this.activity.showMessage("签到成功！");
			} else if (this.activity.spreadAccess.equals("comment")) {
				this.activity.showMessage("评论成功！");
			} else {
				this.activity.showMessage("分享成功！");
			}
			this.activity.setResult(-1);
			this.activity.finish();
			if (this.activity.progressDialog != null) {
				this.activity.progressDialog.dismiss();
				this.activity.progressDialog = null;
				return;
			}
			return;
		case 1:
			if (this.activity.spreadAccess.equals("check_in")) {
				this.activity.showMessage("签到失败！");
			} else if (this.activity.spreadAccess.equals("comment")) {
				this.activity.showMessage("评论失败！");
			} else {
				this.activity.showMessage("分享失败！");
			}
			if (this.activity.progressDialog != null) {
				this.activity.progressDialog.dismiss();
				this.activity.progressDialog = null;
				return;
			}
			return;
		default:
			return;
		}
	}
}
