package com.sy.life.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.view.View;

/**
 * Reflects web page loading in the activity title and progress bar, and restores the app name when
 * loading completes.
 */
public final class DetailWebChromeClient extends WebChromeClient
{
  final Detail_WebViewActivity activity;

  public DetailWebChromeClient(Detail_WebViewActivity paramDetail_WebViewActivity)
  {
    this.activity = paramDetail_WebViewActivity;
  }

  @Override
  public final void onProgressChanged(WebView paramWebView, int paramInt)
  {
    this.activity.setTitle("Loading...");
    // Scales WebView progress of 0 to 100 to the window progress range of 0 to 10000; for example,
    // 45 becomes 4500.
    this.activity.setProgress(paramInt * 100);
    this.activity.progressBar.setVisibility(View.VISIBLE);
    // The bar is made visible on every update and hidden only when progress reaches exactly 100.
    if (paramInt == 100)
    {
      this.activity.progressBar.setVisibility(View.GONE);
      this.activity.setTitle(R.string.app_name);
    }
  }
}
