package net.pridera.framework.util;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the framework: keeps the application context for the static helpers.
 */
public class BaseApplication extends Application {

	public static Context appContext;

	private static BaseApplication instance;

	public static Context getContext() { return appContext; }

	public static Context getAppContext() { return appContext; }

	public static BaseApplication getInstance() { return instance; }

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}
}
