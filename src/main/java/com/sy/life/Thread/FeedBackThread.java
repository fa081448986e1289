/*
 * Posts a fixed what of 1 whatever the server code, so the handler tells success from failure by
 * the Bundle's "code" entry.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 意见反馈：what 1，Bundle 里是 "code" 和 "message"
 */
public class FeedBackThread extends ReplyThread {

	public FeedBackThread(Handler handler, String url) {
		super(handler, url);
	}

	@Override
	void reply(JSONObject obj, Message msg) {
		msg.what = 1;
		codeAndMessage(msg);
	}
}
