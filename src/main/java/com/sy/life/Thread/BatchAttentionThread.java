/*
 * Posts a fixed what of 2 whatever the server code, so the handler tells success from failure by
 * the Bundle's "code" entry.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 批量关注：what 2，Bundle 里是 "code" 和 "message"
 */
public class BatchAttentionThread extends ReplyThread {

	public BatchAttentionThread(Handler handler, String url) {
		super(handler, url);
	}

	@Override
	void reply(JSONObject obj, Message msg) {
		msg.what = 2;
		codeAndMessage(msg);
	}
}
