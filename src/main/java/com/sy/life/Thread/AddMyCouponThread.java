/*
 * Posts a fixed what of 1 whatever the server code, so the handler must read the "code" entry to
 * tell success from failure.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 收藏优惠券：what 1，Bundle 里是 "code" 和 "message"
 */
public class AddMyCouponThread extends ReplyThread {

	public AddMyCouponThread(Handler handler, String url) {
		super(handler, url);
	}

	@Override
	void reply(JSONObject obj, Message msg) {
		msg.what = 1;
		codeAndMessage(msg);
	}
}
