/*
 * Polls once a second for a usable local city: on message 0 it calls MainFrameActivity.onCityReady
 * when the location is valid, supported and named, otherwise it re-sends message 0 after 1000 ms.
 */
package com.sy.life.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sy.life.util.AppStatusPrefs;

final class StartupCheckHandler extends Handler {
	StartupCheckHandler(MainFrameActivity activity) {
		this.host = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 0:
			String cityName = AppStatusPrefs.getLocalCityName();
			boolean citySupported = AppStatusPrefs.isLocalCitySupport();
			// Polling stops only once all three hold; there is no retry limit.
			if (AppStatusPrefs.isLocalValid() && citySupported
					&& !TextUtils.isEmpty(cityName))
				MainFrameActivity.onCityReady(this.host, this.host);
			else
				sendEmptyMessageDelayed(0, 1000L);
			break;
		}
		super.handleMessage(message);
	}

	MainFrameActivity host;
}
