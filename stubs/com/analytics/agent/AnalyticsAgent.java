// Stand-in for the analytics class com.analytics.agent.AnalyticsAgent: events go to the in-memory
// record of com.a.a.a; nothing is sent.
package com.analytics.agent;

import android.content.Context;

public class AnalyticsAgent {
	public static void setDebugMode(boolean debugMode) {
		com.a.a.a.a(debugMode);
	}

	public static void onEvent(Context context, String eventId) {
		com.a.a.a.record(eventId);
	}

	// With nothing sent, there is no configuration to fetch and no error report to send.
	public static void init(Context context) {
	}

	public static void updateConfig(Context context) {
	}

	public static void reportErrors(Context context) {
	}
}
