/*
 * WebViewClient for WebviewActivity that shows the progress bar while a page loads and hides it
 * when loading finishes. It also keeps every followed link inside the same WebView.
 */
package com.sy.life.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;

final class WebPageClient extends WebViewClient
{
  final WebviewActivity activity;

  private WebPageClient(WebviewActivity paramWebviewActivity)
  {
    this.activity = paramWebviewActivity;
  }

  WebPageClient(WebviewActivity paramWebviewActivity, byte paramByte)
  {
    // The byte argument is ignored; only the activity is forwarded.
    this(paramWebviewActivity);
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    // onPageStarted shows it again.
    this.activity.progressBar.setVisibility(View.GONE);
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
    this.activity.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // Loading the URL here and returning true keeps the link from being handed to another app, so
    // navigation stays in this view and in its back history.
    paramWebView.loadUrl(paramString);
    return true;
  }
}
