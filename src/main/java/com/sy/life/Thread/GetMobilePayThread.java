/*
 * Adds the server's "result" string to the code-and-message Bundle and posts what 2; a reply
 * without a result stores null there.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 取支付信息：what 2，Bundle 里是 "code" 和 "result"（财付通/支付宝的支付串）
 */
public class GetMobilePayThread extends ReplyThread {

	public GetMobilePayThread(Handler handler, String url) {
		super(handler, url);
	}

	@Override
	void reply(JSONObject obj, Message msg) {
		msg.what = 2;
		codeAndMessage(msg).putString("result", obj.optString("result", null));
	}
}
