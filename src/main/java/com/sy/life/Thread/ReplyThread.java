/*
 * Base for request threads. run fetches the URL through Helper.getJsonString, stores the reply's
 * code and message in fields, lets the subclass's reply fill a Message taken from the handler, and
 * then sends it. Subclasses read code and message inside reply, after run has set them. Any
 * exception, including one thrown by reply, is printed, and no message is sent.
 */
package com.sy.life.Thread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sy.life.help.Helper;

import org.json.JSONObject;

/**
 * 旧接口的请求线程：GET url，读出 {"code","message",…}，由子类填好消息发给 handler。
 * 没有答复（网络错误、空正文、不是 JSON）时不发消息。
 */
abstract class ReplyThread extends Thread {
	Handler handler;
	String url;
	String code = null;
	String message = null;

	ReplyThread(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			Log.d("url", getClass().getSimpleName() + "--->" + this.url);
			String json = Helper.getJsonString(this.url);
			Log.d("json", getClass().getSimpleName() + "-->" + json);
			if (json == null) {
				return;
			}
			JSONObject obj = new JSONObject(json);
			this.code = obj.optString("code", null);
			this.message = obj.optString("message", null);
			Message msg = this.handler.obtainMessage();
			reply(obj, msg);
			this.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Success is exactly the string "0"; a missing code is null and counts as failure.
	 */
	boolean ok() {
		return "0".equals(this.code);
	}

	/** Bundle 里放 "code" 和 "message" */
	Bundle codeAndMessage(Message msg) {
		Bundle b = new Bundle();
		b.putString("code", this.code);
		b.putString("message", this.message);
		msg.setData(b);
		return b;
	}

	/** 默认：code 为 "0" 时 what 1，否则 what 0，obj 为服务器提示 */
	void reply(JSONObject obj, Message msg) throws Exception {
		msg.what = ok() ? 1 : 0;
		if (!ok()) {
			msg.obj = this.message;
		}
	}
}
