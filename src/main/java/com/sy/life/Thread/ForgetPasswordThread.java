package com.sy.life.Thread;

import android.os.Handler;

/**
 * 发送验证码（注册/找回密码）：code 为 "0" 时 what 1，否则 what 0，obj 为服务器提示
 */
public class ForgetPasswordThread extends ReplyThread {

	public ForgetPasswordThread(Handler handler, String url) {
		super(handler, url);
	}
}
