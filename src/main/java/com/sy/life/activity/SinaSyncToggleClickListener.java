package com.sy.life.activity;

import android.view.View;

final class SinaSyncToggleClickListener implements android.view.View.OnClickListener {
	final SinaSynchronizeActivity4setting activity;

	SinaSyncToggleClickListener(final SinaSynchronizeActivity4setting sinaSynchronizeActivity) {
		activity = sinaSynchronizeActivity;
	}

	@Override
	public final void onClick(View v) {
		// When already authorized, the authorization flow runs again; otherwise the user is
		// offered the unbind dialog.
		if (activity.sinaShare.isAuthorized()) {
			activity.sinaShare.authorize(new SinaSettingAuthCallback(activity, activity));
		} else {
			SinaSynchronizeActivity4setting.showUnbindDialog(activity);
		}
	}
}
