/*
 * Drives Weibo sign-in and API calls for one Activity. The constructor builds the SDK object, adds
 * an SSO handler when its class can be loaded, and runs initWeiboApi. authorize starts SSO or web
 * sign-in with a BaseWeiboAuthCallback, whose success path saves the token that WeiboTokenStore
 * reads back. Each request method re-reads that saved token into the shared static currentToken
 * and rebuilds weiboApi before calling it, and logout clears the saved entries.
 */
package com.sy.life.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.b_2;
import com.weibo.sdk.android.net.g;

public final class WeiboAuthHelper {
	/**
	 * 微博认证对象
	 */
	private b_2 weiboSdk;
	/**
	 * 微博API对象
	 */
	private com.weibo.sdk.android.a.a weiboApi;
	/**
	 * 当前正在使用的令牌
	 */
	static a_2 currentToken;
	/**
	 * Activity context
	 */
	private Activity activity;
	/**
	 * 客户端SSO认证使用
	 */
	private com.weibo.sdk.android.b.a ssoHandler;
	/**
	 * 72 * 60 * 60 * 1000 = 259,200,000 ms, three days, which fits in an int; isTokenExpired
	 * subtracts it from the stored expiry time.
	 */
	private final int tokenRefreshWindowMs = 72 * 60 * 60 * 1000;// 告警时间：过期前3天

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            上下文
	 */
	public WeiboAuthHelper(Activity activity) {
		// 上下文Activity
		this.activity = activity;

		// 创建认证对象b_2
		weiboSdk = com.weibo.sdk.android.b_2.a("YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html");

		// 客户端SSO认证使用
		try {
			// If this class cannot be loaded, ssoHandler stays null, so authorize uses the web
			// flow and onActivityResult forwards nothing.
			Class.forName("com.weibo.sdk.android.b.a");
			ssoHandler = new com.weibo.sdk.android.b.a(this.activity, weiboSdk);
		} catch (ClassNotFoundException e) {
			Log.i("Weibo", "com.weibo.sdk.android.sso.SsoHandler not found");
		}
		// 初始化WeiboApi
		initWeiboApi();
	}

	/**
	 * 初始化令牌，登陆用户信息
	 * 
	 */
	private boolean initWeiboApi() {
		// Re-reads the saved token; b_2.e is set and weiboApi is built only when that token's a()
		// check passes and the API class loads, and the method returns true only in that case.
		currentToken = WeiboTokenStore.readToken(activity.getApplicationContext());
		if (currentToken.a()) {
			b_2.e = com.weibo.sdk.android.c.b.a(activity);
			try {
				Class.forName("com.weibo.sdk.android.a.b");
				weiboApi = new com.weibo.sdk.android.a.a(currentToken);
				return true;

			} catch (ClassNotFoundException e) {
				Log.i("Weibo", "com.weibo.sdk.android.api.WeiboAPI not found");
			}
		}
		return false;
	}

	/**
	 * 启动客户端认证成功后，再次启用当前Activity
	 * 
	 * @param requestCode
	 *            requestCode
	 * @param resultCode
	 *            resultCode
	 * @param data
	 *            Intent data
	 */
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity Result
		if (ssoHandler != null) {
			// Results are forwarded only when an SSO handler exists; without one they are ignored.
			ssoHandler.a(requestCode, resultCode, data);
		}
	}

	/**
	 * 开始认证
	 * 
	 * @param callback
	 *            BaseWeiboActivity
	 */
	public final void authorize(BaseWeiboAuthCallback callback) {
		// The stored token is reloaded before sign-in, and the callback's success path overwrites
		// it in the same preferences file.
		currentToken = WeiboTokenStore.readToken(activity.getApplicationContext());

		// 判断微博客户端认证
		if (ssoHandler != null) {
			ssoHandler.a(callback);
		} else {
			// 调用原有的网页模式
			weiboSdk.a(activity, callback);
		}
	}

	/**
	 * 请求微博API
	 * 
	 * @param presentUrl
	 * @param listener
	 */
	public final void requestApi(String presentUrl, g listener) {
		// 1.成功认证微博用户
		currentToken = WeiboTokenStore.readToken(activity.getApplicationContext());
		// When the stored token fails its a() check or initWeiboApi returns false, nothing is sent
		// and the listener is never called.
		if (currentToken.a()) {
			// 2.初始化微博APi接口
			if (initWeiboApi()) {
				weiboApi.a(presentUrl, listener);
			}
		}
	}

	/**
	 * 请求微博API(带参数)
	 * 
	 * @param url
	 * @param parameter
	 * @param listener
	 */
	public final void requestApiWithParam(String url, String parameter, g listener) {
		// 1.成功认证微博用户
		currentToken = WeiboTokenStore.readToken(activity.getApplicationContext());
		if (currentToken.a()) {
			// 2.初始化微博APi接口(带参数)
			if (initWeiboApi()) {
				// An empty parameter falls back to requestApi, which reloads the token and
				// rebuilds weiboApi a second time.
				if (TextUtils.isEmpty(parameter)) {
					requestApi(url, listener);
				} else {
					weiboApi.a(url, parameter, listener);
				}

			}
		}

	}
	/**
	 * 判断token是否过期
	 */
	public final boolean isTokenExpired() {
		// Expired means no stored token, an expiry of 0 (the default when nothing is saved), or a
		// current time past expiry minus three days. For an expiry at time T this returns true
		// from T − 259,200,000 ms onward.
		currentToken = WeiboTokenStore.readToken(activity.getApplicationContext());
		// 判断授权是否可用
		if (TextUtils.isEmpty(currentToken.b()) || currentToken.d() == 0 || System.currentTimeMillis() > currentToken.d() - tokenRefreshWindowMs) {
			// 不可用：授权未通过or超过授权期限
			return true;
		}
		return false;
	}

	/**
	 * 发布微博
	 */
	public final void share(String text, g listener) {
		// The text is URL-encoded into the status form parameter.
		requestApiWithParam("https://api.weibo.com/2/statuses/update.json", "status=" + Uri.encode(text), listener);
	}

	/**
	 * 发布带图片的微博; without a picture the text alone is posted
	 */
	public final void share(String text, String imagePath, g listener) {
		// A null or empty image path falls back to a text-only post.
		if (TextUtils.isEmpty(imagePath)) {
			share(text, listener);
		} else {
			// The image path string itself is URL-encoded into the pic parameter alongside the
			// status text.
			requestApiWithParam("https://api.weibo.com/2/statuses/upload.json",
					"status=" + Uri.encode(text) + "&pic=" + Uri.encode(imagePath), listener);
		}
	}

	/**
	 * 清除授权令牌
	 */
	public final void logout() {
		// Clearing every key means later WeiboTokenStore reads return an empty token with expiry
		// 0, so isTokenExpired returns true.
		SharedPreferences prefs = activity.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

}
