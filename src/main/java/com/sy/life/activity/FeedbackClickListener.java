/*
 * Trims all three fields, so whitespace-only input reaches checkInput as empty, and submits only
 * when checkInput passes. FeedbackResultCallback then closes the screen or reports the error. Each
 * accepted click starts a new request through a new FeedbackApi.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.api.FeedbackApi;

/**
 * Sends the feedback once checkInput accepts the content, phone and email.
 */
final class FeedbackClickListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String content = activity.feedbackText.getText().toString().trim();
		String phone = activity.telEdit.getText().toString().trim();
		String email = activity.emailEdit.getText().toString().trim();
		if (activity.checkInput(content, phone, email)) {
			new FeedbackApi().submitFeedback(content, phone, email, new FeedbackResultCallback(activity));
		}
	}
}
