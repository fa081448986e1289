/*
 * On a back-button click, passes the application context and an event key to com.a.a.a.a, then
 * finishes the owning search activity.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.util.VeloApplication;

/**
 * 地图标题后退按钮监听。
 * 
 */
final class BackClickListener implements View.OnClickListener {
	final MapBaiduBuserSearchActivity activity;

	BackClickListener(MapBaiduBuserSearchActivity parent) {
		super();
		this.activity = parent;
	}

	public final void onClick(View v) {
		com.a.a.a.a(VeloApplication.getContext(), "Event_4_4");
		activity.finish();
	}
}
