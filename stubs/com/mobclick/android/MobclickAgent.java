// Stand-in for Umeng's com.mobclick.android.MobclickAgent: events go to the in-memory record of
// com.a.a.a; nothing is sent.
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {
	public static void onEvent(Context context, String eventId) {
		com.a.a.a.record(eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		com.a.a.a.record(eventId + ":" + label);
	}
}
