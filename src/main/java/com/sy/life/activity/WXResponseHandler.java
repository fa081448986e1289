/*
 * Turns a response from the WeChat SDK into a message shown on WebviewActivity; incoming requests
 * are ignored.
 */
package com.sy.life.activity;

import android.util.Log;

import com.sy.life.R;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

final class WXResponseHandler
  implements IWXAPIEventHandler
{
  final WebviewActivity activity;

  WXResponseHandler(WebviewActivity paramWebviewActivity)
  {
    this.activity = paramWebviewActivity;
  }

  @Override
  public final void onReq(BaseReq paramBaseReq)
  {
  }

  @Override
  public final void onResp(BaseResp paramBaseResp)
  {
    Log.e("onResp=result=", String.valueOf(0));
    int i;
    // An errCode of -4 maps to the deny text, -2 to the cancel text, 0 to the success text, and
    // any other value to the unknown text. For example, -2 shows errcode_cancel.
    switch (paramBaseResp.errCode)
    {
    case -4:
      i = R.string.errcode_deny;
      break;
    case -2:
      i = R.string.errcode_cancel;
      break;
    case 0:
      i = R.string.errcode_success;
      break;
    default:
      i = R.string.errcode_unknown;
      break;
    }
    this.activity.showMessage(this.activity.getString(i));
  }
}
