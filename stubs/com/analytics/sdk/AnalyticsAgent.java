// Stand-in for the analytics class com.analytics.sdk.AnalyticsAgent: events go to the in-memory record of com.a.a.a.
package com.analytics.sdk;

import android.content.Context;

public class AnalyticsAgent {
	public static void onEvent(Context context, String eventId) {
		com.a.a.a.record(eventId);
	}
}
