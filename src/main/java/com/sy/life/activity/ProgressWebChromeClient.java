/*
 * WebChromeClient for WebviewActivity whose progress callback only passes through to the default
 * behaviour.
 */
package com.sy.life.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient
{
  final WebviewActivity activity;

  private ProgressWebChromeClient(WebviewActivity paramWebviewActivity)
  {
    this.activity = paramWebviewActivity;
  }

  ProgressWebChromeClient(WebviewActivity paramWebviewActivity, byte paramByte)
  {
    // The byte argument is ignored; this constructor only forwards the activity to the private
    // one.
    this(paramWebviewActivity);
  }

  @Override
  public final void onProgressChanged(WebView paramWebView, int paramInt)
  {
    super.onProgressChanged(paramWebView, paramInt);
  }
}
