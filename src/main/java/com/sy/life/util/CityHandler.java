/*
 * Reacts to message code 0 by sending a "broadcast_action_check_city" broadcast through
 * VeloApplication.instance; every other code is passed on to the base Handler only.
 */
package com.sy.life.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public final class CityHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Intent localIntent = new Intent("broadcast_action_check_city");
			VeloApplication.instance.sendBroadcast(localIntent);
			break;
		}
		super.handleMessage(msg);
	}
}
