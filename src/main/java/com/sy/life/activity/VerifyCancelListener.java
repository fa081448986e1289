/*
 * Cancels the pending code check when the user dismisses the verification progress dialog.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class VerifyCancelListener implements DialogInterface.OnCancelListener {
	final VerifyCodeClickListener owner;

	VerifyCancelListener(VerifyCodeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.activity.codeManager.cancel();
	}
}
