package com.sy.life.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.d;
import com.weibo.sdk.android.h;
import com.weibo.sdk.android.i;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 新浪微博OAuth认证回调<br>
 * 继承该类实现微博认证结果处理
 * 
 * 
 */
public abstract class BaseWeiboAuthCallback implements d {
	/**
	 * context object
	 */
	private Activity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	public BaseWeiboAuthCallback(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 微博认证 :  失败  (h weiboException)
	 */
	@Override
	public final void a(h exception) {
		// Both SDK failure types go to onAuthFailed. These SDK methods are final, so subclasses
		// only implement the abstract hooks.
		onAuthFailed(exception);
	}

	/**
	 * 微博认证 :  失败  (i error)
	 */
	@Override
	public final void a(i error) {
		onAuthFailed(error);
	}

	/**
	 * 微博认证  : 失败  (Throwable err)
	 * 
	 * @param err
	 */
	public abstract void onAuthFailed(Throwable err);

	/**
	 * 微博认证   : 取消
	 */
	@Override
	public final void b() {

		onCancelled();
	}

	/**
	 * 微博认证   : 取消
	 */
	public abstract void onCancelled();

	/**
	 * 微博认证    : 成功 (Bundle values)
	 * 
	 * @param values
	 */
	@Override
	public final void b(Bundle values) {
		String access_token = values.getString("access_token");
		// expires_in  : 有效期
		String expires_in = values.getString("expires_in");
		// 新建a_2对象
		WeiboAuthHelper.currentToken = new a_2(access_token, expires_in);
		// When a() is false, onAuthFailed receives null, so implementations must accept a null
		// Throwable.
		if (WeiboAuthHelper.currentToken.a()) {
			// 有效期
			String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(WeiboAuthHelper.currentToken.d()));
			Log.e("BaseWeiboActivity", "认证成功: \r\n" + "expires_in: " + expires_in + "\r\n有效期：" + date);
			Context context = activity.getApplicationContext();
			a_2 token = WeiboAuthHelper.currentToken;
			// 保存认证信息
			SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND)
					.edit();
			// The token is saved under the keys readToken reads. commit is synchronous, so code
			// run from onAuthSucceeded already sees the new token.
			editor.putString("token", token.b());
			editor.putLong("expiresTime", token.d());
			editor.commit();

			onAuthSucceeded(values);

		} else {
			onAuthFailed(null);
		}
	}

	/**
	 * 微博认证    :  成功  (Bundle values)
	 * 
	 * @param values
	 */
	public abstract void onAuthSucceeded(Bundle values);
}
