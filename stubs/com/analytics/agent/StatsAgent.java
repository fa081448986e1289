// Stand-in for the analytics class com.analytics.agent.StatsAgent: the screens' resume and pause
// go to the in-memory record of com.a.a.a.
package com.analytics.agent;

import android.content.Context;

public class StatsAgent {
	public static void onResume(Context context) {
		com.a.a.a.record("resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		com.a.a.a.record("pause " + context.getClass().getSimpleName());
	}
}
