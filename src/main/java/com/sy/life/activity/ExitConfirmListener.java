/*
 * Handles the exit prompt of the choose-city screen: whichever button is clicked, it calls
 * VeloApplication.exitApp and then finishes this activity.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

import com.sy.life.util.VeloApplication;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final ChooseCityActivity activity;

	ExitConfirmListener(ChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		VeloApplication.exitApp();
		activity.finish();
	}
}
