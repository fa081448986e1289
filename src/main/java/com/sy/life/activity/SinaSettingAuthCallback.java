/*
 * Weibo authorization callback for the sync setting screen. Success builds an access token from
 * the bundle's access_token and expires_in strings and, only when that session is valid, marks the
 * view as synced and sets the activity result. Cancel and failure each show a toast.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.sy.life.helper.BaseWeiboAuthCallback;
import com.weibo.sdk.android.Oauth2AccessToken;

final class SinaSettingAuthCallback extends BaseWeiboAuthCallback {
	final SinaSynchronizeActivity4setting activity;
	private Activity context;

	public SinaSettingAuthCallback(SinaSynchronizeActivity4setting activityP, Activity contextP) {
		super(contextP);
		this.activity = activityP;
		this.context = contextP;
	}

	@Override
	public final void onCancelled() {
		Toast.makeText(context, "授权撤销", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onAuthSucceeded(Bundle bundle) {
		String accessToken = bundle.getString("access_token");
		String expireInSec = bundle.getString("expires_in");
		Oauth2AccessToken accessToken2 = new Oauth2AccessToken(accessToken, expireInSec);
		// An invalid session leaves the view and the result unchanged and shows no message.
		if (accessToken2.isSessionValid()) {
			activity.sinaView.setText("已同步");
			// -1 is the value of Activity.RESULT_OK, so the calling screen can see that binding
			// succeeded.
			activity.setResult(-1);
		}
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
