/*
 * Handles the share request result: true reports success, sets RESULT_OK and closes the screen,
 * while false reports failure and stays. Both outcomes and errors dismiss and clear the progress
 * dialog, which must be non-null; errors then go to sendRequest.
 */
package com.sy.life.activity;

import android.app.Activity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class SpreadShareCallback extends AbstractCallback {
	final SpreadActivity activity;

	SpreadShareCallback(final SpreadActivity spreadActivity) {
		activity = spreadActivity;
	}

	@Override
	public final void onSuccess(Object shared) {
		Boolean isShared = (Boolean) shared;
		if (isShared) {
			activity.showMessage("分享成功！");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showMessage("分享失败！");
		}

		activity.progressDialog.dismiss();
		activity.progressDialog = null;
	}

	@Override
	public final void onError(FrameworkException exception) {
		activity.progressDialog.dismiss();
		activity.progressDialog = null;
		activity.sendRequest(exception);
	}
}
