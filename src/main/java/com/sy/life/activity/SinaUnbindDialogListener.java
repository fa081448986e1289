/*
 * Handles the unbind dialog's button: logs out of the Weibo share session and shows the not-synced
 * text, whichever button index was pressed.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class SinaUnbindDialogListener implements DialogInterface.OnClickListener {
	final SinaSynchronizeActivity4setting activity;

	SinaUnbindDialogListener(final SinaSynchronizeActivity4setting sinaSynchronizeActivity) {
		activity = sinaSynchronizeActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.sinaShare.logout();
		activity.sinaView.setText("未同步");
	}
}
