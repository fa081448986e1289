/*
 * Always posts what 5. "result" is copied only when the code is "0" and is null otherwise, so a
 * null result means the request failed, not that the area is unfollowed.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 是否已关注商圈：what 5，Bundle "result" 为 "1" 已关注、"0" 未关注；失败时 obj 为服务器提示
 */
public class IsAttentionBCThread extends ReplyThread {

	public IsAttentionBCThread(Handler handler, String url) {
		super(handler, url);
	}

	@Override
	void reply(JSONObject obj, Message msg) {
		msg.what = 5;
		msg.getData().putString("result", ok() ? obj.optString("result", null) : null);
		if (!ok()) {
			msg.obj = this.message;
		}
	}
}
