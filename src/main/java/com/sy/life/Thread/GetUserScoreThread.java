/*
 * Adds the server's "score" string to the code-and-message Bundle and posts what 2; a reply
 * without a score stores null there.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 会员积分：what 2，Bundle 里是 "code"、"score" 和 "message"
 */
public class GetUserScoreThread extends ReplyThread {

	public GetUserScoreThread(Handler handler, String url) {
		super(handler, url);
	}

	@Override
	void reply(JSONObject obj, Message msg) {
		msg.what = 2;
		codeAndMessage(msg).putString("score", obj.optString("score", null));
	}
}
