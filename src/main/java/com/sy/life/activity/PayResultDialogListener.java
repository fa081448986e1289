/*
 * Finishes the settle screen from the pay result dialog only when the code is "9000", the value
 * PayResultHandler treats as success; for any other code the tap just closes the dialog.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class PayResultDialogListener implements DialogInterface.OnClickListener {
	final PayResultHandler owner;
	private final String resultCode;

	PayResultDialogListener(PayResultHandler owner, String resultCode) {
		this.owner = owner;
		this.resultCode = resultCode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (resultCode.equals("9000")) {
			owner.owner.finish();
		}
	}
}
