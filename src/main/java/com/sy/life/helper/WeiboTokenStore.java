/*
 * Builds a new a_2 from the token and expiresTime entries that BaseWeiboAuthCallback writes into
 * the com_weibo_sdk_android preferences, returning a fresh object on each call.
 */
package com.sy.life.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.a_2;

/**
 * 微博令牌读取（SharedPreferences）
 * 
 * 
 */
public final class WeiboTokenStore {
	/**
	 * 从SharedPreferences读取保存的令牌
	 * 
	 * @param context
	 *            上下文
	 * @return 令牌对象
	 */
	public static a_2 readToken(Context context) {
		a_2 accessToken = new a_2();
		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		// Missing entries default to "" and 0, which WeiboAuthHelper.isTokenExpired counts as
		// expired.
		accessToken.c(pref.getString("token", ""));
		accessToken.a(pref.getLong("expiresTime", 0));
		return accessToken;
	}
}
