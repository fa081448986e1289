// Stand-in for the analytics class com.stats.event.EventTracker: events go to the in-memory record of com.a.a.a.
package com.stats.event;

import android.content.Context;

public class EventTracker {
	public static void onEvent(Context context, String eventId) {
		com.a.a.a.record(eventId);
	}
}
