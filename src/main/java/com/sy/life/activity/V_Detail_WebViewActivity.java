/*
 * Displays the page named by the "webUrl" extra in a WebView with JavaScript on, file access off
 * and zoom controls. Back, forward and reload buttons move through the WebView history.
 * MyWebViewClient keeps every followed link inside this WebView, and MyWebChromeClient drives both
 * the window progress indicator and the layout's ProgressBar.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * 详情页，载入网页.
 */
public class V_Detail_WebViewActivity extends Activity implements View.OnClickListener {
	ImageView ivCancel, ivBACK, ivGO,iv_refresh;

	WebView webView;

	public MyWebViewClient webViewClient = new MyWebViewClient();

	public MyWebChromeClient webChromeClient = new MyWebChromeClient();

	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, or Android throws; setFeatureInt then
		// turns the window progress indicator on.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.v_detail_webview);
		getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
				Window.PROGRESS_VISIBILITY_ON);
		webView = (WebView) this.findViewById(R.id.webProductDetail);
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
		ivBACK = (ImageView) findViewById(R.id.ivBACK);
		ivGO = (ImageView) findViewById(R.id.ivGO);
		iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.loadUrl(getIntent().getStringExtra("webUrl"));
		webView.setWebChromeClient(webChromeClient);
		webView.setWebViewClient(webViewClient);
		
		ivBACK.setOnClickListener(this);
		ivGO.setOnClickListener(this);
		iv_refresh.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBACK:
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				Toast.makeText(V_Detail_WebViewActivity.this, "已经返回第一页",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.ivGO:
			if (webView.canGoForward()) {
				webView.goForward();
			} else {
				Toast.makeText(V_Detail_WebViewActivity.this, "没有前进过",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.iv_refresh:
			// Falls through to default, which only breaks.
			webView.reload();
		default:
			break;
		}
	}

	public class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

	}

	public class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// 设置进度条
			V_Detail_WebViewActivity.this.setTitle("Loading...");
			// WebView reports progress from 0 to 100, while the window progress scale runs from 0
			// to 10000, so 45 becomes 4500 and 100 fills the bar.
			V_Detail_WebViewActivity.this.setProgress(newProgress * 100);
			V_Detail_WebViewActivity.this.progressBar.setVisibility(View.VISIBLE);
			System.out.println(newProgress * 100+"");
			if (newProgress == 100) {
				// 隐藏进度条
				V_Detail_WebViewActivity.this.progressBar.setVisibility(View.GONE);
			}
			// The title is reset to the app name at the end of every callback, right after being
			// set to "Loading...".
			V_Detail_WebViewActivity.this.setTitle(R.string.app_name);
		}
	}
}
