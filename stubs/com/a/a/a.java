// Stand-in for the obfuscated analytics agent com.a.a.a (Umeng-style): events are kept in memory
// and nothing is sent. The agents in com.analytics, com.stats and com.mobclick record here too.
package com.a.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class a {
	private static final int MAX_EVENTS = 500;
	private static final List<String> events = new ArrayList<String>();
	private static boolean debug;

	/** Debug mode: each event is also logged. */
	public static void a(boolean debugMode) {
		debug = debugMode;
	}

	public static void a(Context context, String eventId) {
		record(eventId);
	}

	/** Keeps the newest MAX_EVENTS events. */
	public static synchronized void record(String event) {
		if (events.size() == MAX_EVENTS) {
			events.remove(0);
		}
		events.add(event);
		if (debug) {
			Log.d("analytics", event);
		}
	}

	public static synchronized List<String> events() {
		return new ArrayList<String>(events);
	}

	// Start-up configuration (settings, init, config update, error reports): with nothing sent,
	// there is nothing for them to set up.
	public static void a() {
	}

	public static void b() {
	}

	public static void c(Context context) {
	}

	public static void d(Context context) {
	}

	public static void f(Context context) {
	}
}
