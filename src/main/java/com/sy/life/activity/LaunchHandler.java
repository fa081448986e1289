/*
 * Handles message 0 from LaunchActivity by picking the next screen from AppStatusPrefs, starting
 * it and finishing the launch activity; other codes are ignored.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sy.life.util.AppStatusPrefs;

final class LaunchHandler extends Handler {
	LaunchHandler(LaunchActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 0:
			Intent intent = new Intent();
			// The guide comes first even for a logged-in user; a logged-in user without a chosen
			// city goes to ChooseCityActivity flagged as from login, otherwise to
			// MainFrameActivity; anyone else goes to LoginActivity.
			if (!AppStatusPrefs.hasGuided()) {
				intent.setClass(activity, GuidanceTutorialsActivity.class);
				intent.putExtra("from_launch", true);
			} else if (AppStatusPrefs.isUserLogined()) {
				if (TextUtils.isEmpty(AppStatusPrefs.getChooseCityId())) {
					intent.putExtra("is_from_login", true);
					intent.setClass(activity, ChooseCityActivity.class);
				} else {
					intent.setClass(activity, MainFrameActivity.class);
				}
			} else {
				intent.setClass(activity, LoginActivity.class);
			}
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}

	final LaunchActivity activity;
}
