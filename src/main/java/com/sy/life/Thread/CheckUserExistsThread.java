package com.sy.life.Thread;

import android.os.Handler;

/**
 * 手机号是否可注册：code 为 "0" 时 what 1，否则 what 0，obj 为服务器提示
 */
public class CheckUserExistsThread extends ReplyThread {

	public CheckUserExistsThread(Handler handler, String url) {
		super(handler, url);
	}
}
