/*
 * Weibo authorization callback for the spread screen. Success shows a toast and sets notSynced to
 * true with spreadType 1 and the on icon, the same on state that SpreadToggleListener uses;
 * failure shows the error message or a default text. Cancelling does nothing.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.sy.life.helper.BaseWeiboAuthCallback;

final class SpreadShareAuthCallback extends BaseWeiboAuthCallback {
	final SpreadActivity activity;
	private Activity context;
	private String shareType;

	public SpreadShareAuthCallback(SpreadActivity activityP, Activity contextP, String shareTypeP) {
		super(contextP);
		this.activity = activityP;
		this.context = contextP;
		this.shareType = shareTypeP;
	}

	@Override
	public final void onCancelled() {
	}

	@Override
	public final void onAuthSucceeded(Bundle bundle) {
		Toast.makeText(activity.getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
		activity.notSynced = true;
		activity.spreadType = 1;
		activity.sinaIcon.setBackgroundResource(R.drawable.on);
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
