/*
 * When the share progress dialog is cancelled, cancels the pending share API request through the
 * submit listener's activity.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class SpreadCancelListener implements DialogInterface.OnCancelListener {
	final SpreadSubmitClickListener owner;

	SpreadCancelListener(SpreadSubmitClickListener spreadSubmitClickListener) {
		owner = spreadSubmitClickListener;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.activity.shareApi.cancel();
	}
}
