/*
 * Dismisses the order result dialog from OrderResultHandler and then finishes the SettleActivity,
 * taking the user off the settle screen.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class OrderResultDialogListener implements DialogInterface.OnClickListener {
	final OrderResultHandler owner;
	
	OrderResultDialogListener(OrderResultHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
		owner.owner.finish();
	}
}
