package com.sy.life.Thread;

import android.os.Handler;

/**
 * 分享动态：code 为 "0" 时 what 1，否则 what 0，obj 为服务器提示
 */
public class DynamicSharingThread extends ReplyThread {

	public DynamicSharingThread(Handler handler, String url) {
		super(handler, url);
	}
}
