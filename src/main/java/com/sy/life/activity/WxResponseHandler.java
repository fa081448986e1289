/*
 * Receives WeChat SDK responses for AboutUsActivity and shows a message chosen by the response's
 * error code; incoming requests are ignored.
 */
package com.sy.life.activity;

import android.util.Log;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

final class WxResponseHandler implements IWXAPIEventHandler {
	final AboutUsActivity activity;
	
	WxResponseHandler(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReq(BaseReq req) {
	}

	@Override
	public final void onResp(BaseResp resp) {
		Log.e("onResp=result=", String.valueOf(0));
		int stringId = 0;
		// Cancel, denied and OK each have their own text; every other code shows the unknown-error
		// text.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			stringId = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			stringId = R.string.errcode_deny;
			break;
		case BaseResp.ErrCode.ERR_OK:
			stringId = R.string.errcode_success;
			break;
		default:
			stringId = R.string.errcode_unknown;
			break;
		}
		
		activity.showMessage(activity.getString(stringId));
	}
}
