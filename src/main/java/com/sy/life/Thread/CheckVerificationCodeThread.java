package com.sy.life.Thread;

import android.os.Handler;

/**
 * 校验验证码：code 为 "0" 时 what 1，否则 what 0，obj 为服务器提示
 */
public class CheckVerificationCodeThread extends ReplyThread {

	public CheckVerificationCodeThread(Handler handler, String url) {
		super(handler, url);
	}
}
