/*
 * Static helpers that send text to the Android log under one fixed tag at debug, info or verbose
 * level; d and i only delegate.
 */
package net.pridera.framework.util;

import android.util.Log;

/**
 * Log facade of the framework.
 */
public final class Logger {

	private static final String TAG = "velo";

	/**
	 * String.valueOf turns a null message into the text "null" instead of passing null on.
	 */
	public static void debug(String msg) { Log.d(TAG, String.valueOf(msg)); }

	public static void d(String msg) { debug(msg); }

	public static void info(String msg) { Log.i(TAG, String.valueOf(msg)); }

	public static void i(String msg) { info(msg); }

	public static void log(String msg) { Log.v(TAG, String.valueOf(msg)); }
}
