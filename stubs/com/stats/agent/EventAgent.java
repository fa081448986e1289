// Stand-in for the analytics class com.stats.agent.EventAgent: events go to the in-memory record of com.a.a.a.
package com.stats.agent;

import android.content.Context;

public class EventAgent {
	public static void onEvent(Context context, String eventId) {
		com.a.a.a.record(eventId);
	}
}
