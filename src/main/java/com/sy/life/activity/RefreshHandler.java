package com.sy.life.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sy.life.util.AppStatusPrefs;

/**
 * Applies preference change notices from SettingPrefChangeListener; msg.obj carries the changed key.
 */
final class RefreshHandler extends Handler {
	final SettingFragment owner;

	RefreshHandler(SettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		// msg.obj is the changed key (null when the preferences were cleared); only the refresh
		// flag matters here, other keys are ignored.
		Object key = msg.obj;
		if ("need_refresh".equals(key)) {
			boolean needRefresh = AppStatusPrefs.isNeedRefresh();
			net.pridera.framework.util.Logger.debug("Setting NeedRefresh boolean = " + needRefresh);   
			owner.newMark.setVisibility(needRefresh ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
