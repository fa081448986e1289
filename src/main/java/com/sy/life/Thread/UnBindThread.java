/*
 * Posts what 1 on both outcomes, so the handler tells them apart only by obj: null on success, the
 * server message on failure.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 解除绑定：what 1；失败时 obj 为服务器提示，成功时 obj 为空
 */
public class UnBindThread extends ReplyThread {

	public UnBindThread(Handler handler, String url) {
		super(handler, url);
	}

	@Override
	void reply(JSONObject obj, Message msg) {
		msg.what = 1;
		if (!ok()) {
			msg.obj = this.message;
		}
	}
}
