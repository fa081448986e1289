/*
 * Cancels the activity's pending code request when the user dismisses the resend progress dialog.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class ResendCancelListener implements DialogInterface.OnCancelListener {
	final ResendCodeClickListener owner;

	ResendCancelListener(ResendCodeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.activity.codeManager.cancel();
	}
}
