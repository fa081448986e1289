package com.sy.life.activity;

import android.view.View;

final class SinaSyncToggleClickListener implements android.view.View.OnClickListener {
	final SinaSynchronizeActivity4setting activity;

	SinaSyncToggleClickListener(final SinaSynchronizeActivity4setting sinaSynchronizeActivity) {
		activity = sinaSynchronizeActivity;
	}

	@Override
	public final void onClick(View v) {
		// Without a valid token the authorization flow runs; with one the user is offered the
		// unbind dialog.
		if (activity.sinaShare.isTokenExpired()) {
			activity.sinaShare.authorize(new SinaSettingAuthCallback(activity, activity));
		} else {
			SinaSynchronizeActivity4setting.showUnbindDialog(activity);
		}
	}
}
