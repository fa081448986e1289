/*
 * Weibo authorization callback for the sync screen: on success it starts the activity's stored
 * intent and closes the screen; on failure it shows the throwable's message, or a default text
 * when it has none. Cancelling does nothing.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.sy.life.helper.BaseWeiboAuthCallback;

final class SinaAuthorizeCallback extends BaseWeiboAuthCallback {
	final SinaSynchronizeActivity activity;
	private Activity context;

	public SinaAuthorizeCallback(SinaSynchronizeActivity activityP, Activity contextP) {
		super(contextP);
		this.activity = activityP;
		this.context = contextP;
	}

	@Override
	public final void onCancelled() {
	}

	@Override
	public final void onAuthSucceeded(Bundle bundle) {
		activity.startActivity(activity.intent);
		activity.finish();
	}

	@Override
	public final void onAuthFailed(Throwable tr) {
		String errorMsg = "授权失败";
		if (tr.getMessage() != null) {
			errorMsg = tr.getMessage();
		}
		Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
	}
}
