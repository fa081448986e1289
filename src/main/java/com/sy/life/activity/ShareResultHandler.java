package com.sy.life.activity;

import android.os.Handler;
import android.os.Message;

final class ShareResultHandler extends Handler {
	final HorizontalHomeActivity activity;

	ShareResultHandler(HorizontalHomeActivity horizontalHomeActivity){
		this.activity = horizontalHomeActivity;
	}

	/**
	 * what 0 means success and what 1 means failure. Any other value only calls dismissProgressDialog, which
	 * runs on every path.
	 */
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 0:
			HorizontalHomeActivity.dismissProgressDialog(this.activity);
			this.activity.showMessage("分享成功!");
			return;
		case 1:
			HorizontalHomeActivity.dismissProgressDialog(this.activity);
			this.activity.showMessage("分享失败!");
			return;
		default:
			HorizontalHomeActivity.dismissProgressDialog(this.activity);
			return;
		}
	}
}
