/*
 * Calls syncHelper.cancel() on the owning SyncSinaAccountActivity when the cancelable sync
 * progress dialog is cancelled, for example with the back key.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class SyncSinaCancelListener implements DialogInterface.OnCancelListener {
	final SyncSinaLoginClickListener owner;

	SyncSinaCancelListener(SyncSinaLoginClickListener syncSinaLoginClickListener) {
		owner = syncSinaLoginClickListener;
	}

	public final void onCancel(DialogInterface dialogInterface) {
		owner.activity.syncHelper.cancel();
	}
}
