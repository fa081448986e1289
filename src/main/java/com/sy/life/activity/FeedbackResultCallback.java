package com.sy.life.activity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

/**
 * Thanks the user and closes the feedback screen; an error is shown and the text kept.
 */
final class FeedbackResultCallback extends AbstractCallback {
	final FeedbackActivity activity;

	FeedbackResultCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		activity.toaster.show("感谢您的反馈,我们会尽快处理!");
		activity.finish();
	}

	@Override
	public final void onError(FrameworkException e) {
		activity.sendRequest(e);
	}
}
