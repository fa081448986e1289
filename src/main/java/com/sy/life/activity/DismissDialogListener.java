/*
 * Closes the full-deduction prompt on its negative button, sending no order and leaving the settle
 * screen as it was.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final SubmitClickListener2 owner;

	DismissDialogListener(SubmitClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
