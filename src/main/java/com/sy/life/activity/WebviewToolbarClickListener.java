/*
 * Single click handler for the web screen's toolbar that picks an action by view id: back,
 * forward, reload, close the activity, or open the share dialog.
 */
package com.sy.life.activity;

import android.view.View;
import android.widget.Toast;

import com.sy.life.R;

final class WebviewToolbarClickListener
  implements View.OnClickListener
{
  final WebviewActivity activity;

  WebviewToolbarClickListener(WebviewActivity paramWebviewActivity)
  {
    this.activity = paramWebviewActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.ivBACK:
      // At the start of the history, back shows a toast instead of leaving, while forward at the
      // end of the history does nothing.
      if (this.activity.webView.canGoBack())
      {
        this.activity.webView.goBack();
        break;
      }
      Toast.makeText(this.activity, "已经返回第一页", Toast.LENGTH_SHORT).show();
      break;
    case R.id.ivGO:
      if (this.activity.webView.canGoForward())
        this.activity.webView.goForward();
      break;
    case R.id.iv_refresh:
      this.activity.webView.reload();
      break;
    case R.id.imgBtnBack:
      // This closes the screen regardless of web history, unlike ivBACK, which steps back within
      // the page history.
      this.activity.finish();
      break;
    case R.id.imgBtnShare:
      WebviewActivity.showShareDialog(this.activity);
      break;
    default:
      break;
    }
  }
}
