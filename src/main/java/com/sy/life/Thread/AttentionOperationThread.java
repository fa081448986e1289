/*
 * Replaces the default reply with a split on ok(): a "0" code posts what 3 with no obj, and any
 * other or missing code posts what 10 with the server message.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 关注/取消关注：code 为 "0" 时 what 3，否则 what 10，obj 为服务器提示
 */
public class AttentionOperationThread extends ReplyThread {

	public AttentionOperationThread(Handler handler, String url) {
		super(handler, url);
	}

	@Override
	void reply(JSONObject obj, Message msg) {
		msg.what = ok() ? 3 : 10;
		if (!ok()) {
			msg.obj = this.message;
		}
	}
}
