// Stand-in for the WeChat SDK's IWXAPI: the app's link to WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	/** Registers the app id with WeChat; false when WeChat is absent or the id differs. */
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	/**
	 * Sends a request; false when WeChat is absent or the request is incomplete. WeChat's answer
	 * reaches the handler last given to handleIntent.
	 */
	boolean sendReq(BaseReq req);

	/** Takes up WeChat's answer carried by the intent, if any; handler receives later answers too. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
