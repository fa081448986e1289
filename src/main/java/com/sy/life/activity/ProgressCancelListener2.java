package com.sy.life.activity;

import android.content.DialogInterface;

final class ProgressCancelListener2 implements DialogInterface.OnCancelListener {
	final SubmitClickListener2 owner;
	
	ProgressCancelListener2(SubmitClickListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		// Used only on the my-orders pay path, which passes 1 to cancel.
		owner.owner.payApi.cancel(1);
	}
}
