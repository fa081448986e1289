/*
 * When the comment or check-in progress dialog is cancelled, cancels the pending comment API
 * request through the submit listener's activity.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class SpreadUploadCancelListener implements DialogInterface.OnCancelListener {
	final SpreadSubmitClickListener owner;

	SpreadUploadCancelListener(SpreadSubmitClickListener spreadSubmitClickListener) {
		owner = spreadSubmitClickListener;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.activity.commentApi.cancel();
	}
}
