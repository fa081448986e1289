/*
 * Cancels the pending create-order request with argument 0 when the progress dialog from
 * ConfirmPayClickListener is cancelled, reaching the activity's payApi through two owner links.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class ConfirmPayCancelListener implements DialogInterface.OnCancelListener {
	final ConfirmPayClickListener owner;

	ConfirmPayCancelListener(ConfirmPayClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.owner.owner.payApi.cancel(0);
	}
}
