package com.sy.life.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the page's WebView: each link is loaded into the same view, and
 * returning true tells the WebView the URL was handled here.
 */
public final class DetailWebViewClient extends WebViewClient
{
  final Detail_WebViewActivity activity;

  public DetailWebViewClient(Detail_WebViewActivity paramDetail_WebViewActivity)
  {
    this.activity = paramDetail_WebViewActivity;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    paramWebView.loadUrl(paramString);
    return true;
  }
}
