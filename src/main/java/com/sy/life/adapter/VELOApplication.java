package com.sy.life.adapter;

import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

import net.pridera.framework.util.BaseApplication;

/**
 * Application state of the older screens; util.VeloApplication extends it, so the one
 * application serves both. mBMapMan is the map manager the location layer uses too.
 */
public class VELOApplication extends BaseApplication {
	public static String mStrKey = "YOUR_BAIDU_MAP_KEY";
	// Current bottom tab: 1 home, 2 nearby, 3 search, 4 my center, 5 settings, 0 none
	public static int biaoshi = 0;
	// 100 idle, 101 came from login, 102 attention changed
	public static int isBuserGo = 100;
	// 1 when my-center data changed and must be reloaded
	public static int refresh = 0;

	public BMapManager mBMapMan = null;

	public static class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int iError) {
			Log.d("MyGeneralListener", "onGetNetworkState error is " + iError);
		}

		@Override
		public void onGetPermissionState(int iError) {
			Log.d("MyGeneralListener", "onGetPermissionState error is " + iError);
		}
	}
}
