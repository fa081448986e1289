/*
 * Posts what 0 on both outcomes, so the handler tells them apart only by obj: null on success, the
 * server message on failure.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 绑定第三方帐号：what 0；失败时 obj 为服务器提示，成功时 obj 为空
 */
public class ShareSyncThread extends ReplyThread {

	public ShareSyncThread(Handler handler, String url) {
		super(handler, url);
	}

	@Override
	void reply(JSONObject obj, Message msg) {
		msg.what = 0;
		if (!ok()) {
			msg.obj = this.message;
		}
	}
}
