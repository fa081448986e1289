// Stand-in for the WeChat SDK's IWXAPI implementation and the WeChat app behind it. WeChat counts as
// present when package com.tencent.mm is installed. A send is answered on the main thread through
// an intent taken up by handleIntent: ERR_OK for a registered app, ERR_AUTH_DENIED otherwise.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

final class LocalWXApi implements IWXAPI {
	private static final String WX_PACKAGE = "com.tencent.mm";
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
	private final Context context;
	private final String appId;
	private boolean registered;
	private IWXAPIEventHandler handler;

	LocalWXApi(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public boolean registerApp(String appId) {
		this.registered = isWXAppInstalled() && !TextUtils.isEmpty(appId)
				&& (this.appId == null || appId.equals(this.appId));
		return this.registered;
	}

	@Override
	public boolean isWXAppInstalled() {
		try {
			this.context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (req == null || !req.checkArgs() || !isWXAppInstalled()) {
			return false;
		}
		final Intent answer = new Intent();
		answer.putExtra(EXTRA_ERR_CODE, this.registered ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_AUTH_DENIED);
		answer.putExtra(EXTRA_TRANSACTION, req.transaction);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (LocalWXApi.this.handler != null) {
					handleIntent(answer, LocalWXApi.this.handler);
				}
			}
		});
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		this.handler = handler;
		if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
			return false;
		}
		BaseResp resp = new SendMessageToWX.Resp();
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
		resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
		handler.onResp(resp);
		return true;
	}
}
