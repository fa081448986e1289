/*
 * Web page viewer. It is started through openWithUrl with a plain URL, or through openWithShare
 * with a DynamicinfoEntity whose show link is loaded and which turns sharing on. onCreate
 * normalises the URL and adds a type=1 query parameter. It wires one shared click listener to the
 * toolbar buttons and installs helper objects for page loading, progress and downloads. In share
 * mode it also builds a ShareHelper and passes the launching intent to it with WXResponseHandler
 * as the callback. Back steps through the page history before leaving, and onDestroy stops and
 * destroys the WebView.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.sy.life.entity.DynamicinfoEntity;
import com.sy.life.util.ShareHelper;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 显示URL地址的界面
 */
public class WebviewActivity extends BaseVerticalActivity {

	private IWXAPIEventHandler wxHandler; 		// 微信分享的回调

	WebView webView; 				// webview对象

	ProgressBar progressBar; 		// 进度条

	DynamicinfoEntity dynamicInfo; 	// 消息对象 

	ShareHelper shareHelper; 


	/**
	 * A single listener instance is shared by all five toolbar buttons set up in onCreate.
	 */
	private View.OnClickListener clickListener = new WebviewToolbarClickListener(this);


	/**
	 * 打开带分享的 Activity
	 */
	public static void openWithShare(Activity activity, DynamicinfoEntity dynamicInfo) {

		Intent intent = new Intent();

		intent.setClass(activity, WebviewActivity.class);

		Bundle bundle = new Bundle();

		// onCreate reads this flag to choose between the entity's link and the plain url extra,
		// and to decide whether the share button shows.
		bundle.putBoolean("has_share", true);

		bundle.putSerializable("dynamicinfo", dynamicInfo);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * 打开指定URL
	 */
	public static void openWithUrl(Activity activity, String url) {

		Intent intent = new Intent();

		intent.setClass(activity, WebviewActivity.class);

		Bundle bundle = new Bundle();

		bundle.putString("url", url);

		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * 显示分享对话框
	 */
	static void showShareDialog(WebviewActivity activity) {
		new AlertDialog.Builder(activity.context).setTitle("分享")
				.setItems(R.array.merchant_detail_share, new ActivityShareDialogListener(activity)).create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 指定Activity的布局
		setContentView(R.layout.v_webview);

		String url = "";

		Bundle extras = getIntent().getExtras();

		// Both launch helpers above always put a bundle, so the extras are present when the screen
		// is started through them.
		boolean hasShare = extras.getBoolean("has_share", false);

		if (hasShare) {

			// 获取传来的消息内容
			dynamicInfo = (DynamicinfoEntity) extras.getSerializable("dynamicinfo");

			url = dynamicInfo.getShowlink();

			shareHelper = new ShareHelper(this);

			wxHandler = new WXResponseHandler(this);
			shareHelper.handleIntent(getIntent(), wxHandler);

		} else {

			// 获取页面传递过来的URL参数
			url = extras.getString("url");
		}

		if (TextUtils.isEmpty(url)) {
			url = "http://www.lifeapp.example";
		}

		if (!url.startsWith("http")) {

			url = "http://" + url;
		}

		String newUrl = ""; 

		if (!url.contains("?")) {

			newUrl = url + "?type=1";

		} else {

			newUrl = url + "&type=1";
		}

		webView = (WebView) findViewById(R.id.webview);

		// 按钮
		ImageButton imgBtnBACK = (ImageButton) findViewById(R.id.imgBtnBack);
		ImageButton imgBtnShare = (ImageButton) findViewById(R.id.imgBtnShare);

		// 如果有分享的话， 显示分享按钮
		imgBtnShare.setVisibility(hasShare ? View.VISIBLE : View.INVISIBLE);

		ImageButton ivBACK = (ImageButton) findViewById(R.id.ivBACK);
		ImageButton ivGO = (ImageButton) findViewById(R.id.ivGO);
		ImageButton refreshButton = (ImageButton) findViewById(R.id.iv_refresh);

		// 添加事件处理
		imgBtnBACK.setOnClickListener(clickListener);
		imgBtnShare.setOnClickListener(clickListener);
		ivBACK.setOnClickListener(clickListener);
		ivGO.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		WebSettings webSettings = webView.getSettings();
		// 默认支持Javascript
		webSettings.setJavaScriptEnabled(true);
		// 默认支持支持缩放
		webSettings.setSupportZoom(true);
		// 默认支持缩放空间可见
		webSettings.setBuiltInZoomControls(true);

		// 设置页面加载辅助类
		webView.setWebViewClient(new WebPageClient(this, (byte) 0));
		webView.setWebChromeClient(new ProgressWebChromeClient(this, (byte) 0));
		webView.setDownloadListener(new WebDownloadListener(this, (byte) 0));

		// 加载页面
		webView.loadUrl(newUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 释放网页加载资源
		webView.setVisibility(View.GONE);
		webView.stopLoading();
		webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;

		// Back first walks the WebView history; only when there is nothing to go back to does the
		// key reach the default handling, which closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			result =  true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
}
