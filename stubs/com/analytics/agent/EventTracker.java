// Stand-in for the analytics class com.analytics.agent.EventTracker: events go to the in-memory record of com.a.a.a.
package com.analytics.agent;

import android.content.Context;

public class EventTracker {
	public static void onEvent(Context context, String eventId) {
		com.a.a.a.record(eventId);
	}
}
