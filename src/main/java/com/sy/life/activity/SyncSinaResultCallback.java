/*
 * Ends the account binding flow. A successful sync shows a message, records the binding with
 * setUserShareSina(1) and closes the activity, while an unsuccessful result leaves the screen
 * open. Both paths dismiss and clear the progress dialog, and errors also go to sendRequest.
 */
package com.sy.life.activity;

import com.sy.life.entity.ShareSync;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class SyncSinaResultCallback extends AbstractCallback {
	final SyncSinaAccountActivity activity;

	SyncSinaResultCallback(SyncSinaAccountActivity activity2) {
		this.activity = activity2;
	}

	public final void onSuccess(Object obj) {
		if (((ShareSync) obj).flagShareSyncSuccess) {
			this.activity.showMessage("绑定成功!");
			AppStatusPrefs.setUserShareSina(1);
			this.activity.finish();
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
