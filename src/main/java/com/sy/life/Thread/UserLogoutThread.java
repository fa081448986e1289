/*
 * Posts what 0 with the server message as obj on both outcomes; the code is not checked here.
 */
package com.sy.life.Thread;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 退出登录：what 0，obj 为服务器提示
 */
public class UserLogoutThread extends ReplyThread {

	public UserLogoutThread(Handler handler, String url) {
		super(handler, url);
	}

	@Override
	void reply(JSONObject obj, Message msg) {
		msg.what = 0;
		msg.obj = this.message;
	}
}
