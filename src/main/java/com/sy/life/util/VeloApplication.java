/*
 * Application object built on the location layer. It keeps a static instance for global context
 * access and closes the app by broadcasting an exit action that its own ExitReceiver listens for.
 * It also starts a background NetworkWatchTask thread on creation. pushUserLocation reads the
 * stored user id and coordinates from AppStatusPrefs and posts them, signed with an ApiSigner
 * timestamp, to the location-log endpoint at most once per hour. onCreate must run before
 * getContext or exitApp, since both rely on instance.
 */
package com.sy.life.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.sy.life.ApiSigner;

import java.util.Date;
import java.util.HashMap;

import net.pridera.framework.exception.ErrorCodeException;
import net.pridera.framework.exception.TimeoutException;
import net.pridera.framework.http.HttpClient;
import net.pridera.framework.util.LogUtil;

public class VeloApplication extends VeloLocationApplication {
	/**
	 * Set in onCreate and null before it: getContext then throws a RuntimeException, and exitApp
	 * would throw a NullPointerException.
	 */
	static VeloApplication instance;

	// Screen width in pixels, set in onCreate
	public static float screenWidth;

	private BroadcastReceiver exitReceiver;
	boolean initialized;

	boolean paused;

	private Thread backgroundThread;

	CityHandler taskHelper;

	public VeloApplication() {
		exitReceiver = new ExitReceiver(this);
		initialized = false;
		paused = false;
		// The thread is only created here; it is started at the end of onCreate.
		backgroundThread = new Thread(new NetworkWatchTask(this));
		taskHelper = new CityHandler();
	}

	public static Context getContext() {
		if (instance == null) {
			throw new RuntimeException("请在AndroidManifest.xml中配置MyApplication");
		}
		return instance;
	}

	// Whether one of the two most recent tasks belongs to this app
	static boolean isAppOnTop(VeloApplication application) {
		// Each task's base activity package is compared case-insensitively with this app's
		// package.
		for (ActivityManager.RunningTaskInfo info : ((ActivityManager) application
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(2)) {
			if (application.getPackageName().equalsIgnoreCase(
					info.baseActivity.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	public static void exitApp() {
		// This action string must match the filter registered in onCreate so that exitReceiver
		// receives the broadcast.
		Intent i = new Intent("com.sy.life.activity.action_exit_app");
		instance.sendBroadcast(i);
	}

	// Sends the stored location to the server at most once an hour
	static void pushUserLocation() {
		// Seconds since the epoch, the unit the stored last-push time uses; for example, a last
		// push at 1000 allows the next one at 4601 or later.
		long now = new Date().getTime() / 1000L;
		if (now - AppStatusPrefs.getLastPushLocationTime() > 3600L) {
			String cid = AppStatusPrefs.getUserId();
			String latitude = AppStatusPrefs.getLocalLat();
			String longitude = AppStatusPrefs.getLocalLon();
			// While the user id or either coordinate is empty, nothing is sent and the timer is
			// not reset.
			if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(latitude)
					&& !TextUtils.isEmpty(longitude)) {
				String ts = ApiSigner.timestamp();
				String vkey = ApiSigner.sign(ts);
				HashMap params = new HashMap();
				params.put("actid", "VELO");
				params.put("version", "4.3.1");
				params.put("ts", ts);
				params.put("vkey", vkey);
				params.put("mobiletype", "2");
				params.put("cid", cid);
				params.put("latitude", latitude);
				params.put("longitude", longitude);
				params.put("remark", "");
				// Timeouts and error codes are swallowed, so the push time below is still recorded
				// and a failed post is not retried within the hour.
				try {
					LogUtil.debug("[Push User Location]:"
							+ HttpClient.post(ApiUrls.LOCATION_LOG_URL, params).getBody());
				} catch (TimeoutException e) {
				} catch (ErrorCodeException e) {
				}
				AppStatusPrefs.setLastPushLocationTime(now);
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set right after super.onCreate, so getContext and exitApp work from this point on.
		instance = this;
		screenWidth = getResources().getDisplayMetrics().widthPixels;

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sy.life.activity.action_exit_app");
		// Stays registered for the life of the process; onTerminate unregisters it.
		registerReceiver(exitReceiver, filter);

		com.analytics.agent.AnalyticsAgent.setDebugMode(true);
		com.analytics.agent.AnalyticsAgent.init(this);
		com.analytics.agent.AnalyticsAgent.updateConfig(this);
		com.analytics.agent.AnalyticsAgent.reportErrors(this);

		backgroundThread.start();
	}

	@Override
	public void onTerminate() {
		// Removes the receiver registered in onCreate before the parent releases its location
		// services.
		unregisterReceiver(exitReceiver);

		super.onTerminate();
	}
}
