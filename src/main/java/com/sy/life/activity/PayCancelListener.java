/*
 * Cancels the pending create-order request with argument 0 when the progress dialog on
 * SubmitClickListener2's non-zero total path is cancelled.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class PayCancelListener implements DialogInterface.OnCancelListener {
	final SubmitClickListener2 owner;

	PayCancelListener(SubmitClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.owner.payApi.cancel(0);
	}
}
