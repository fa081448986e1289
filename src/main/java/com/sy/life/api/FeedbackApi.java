/*
 * Starts a background feedback submission, passing content, phone and email to FeedbackCall in
 * that order.
 */
package com.sy.life.api;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.async.TaskManager;

public final class FeedbackApi extends TaskManager {

	public final void submitFeedback(String content, String phone, String email,
			AbstractCallback cb) {
        execute("feedback", cb, new FeedbackCall(this), new String[]{content, phone, email});
	}
}
