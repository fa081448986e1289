/*
 * Carries out the item picked in the share dialog of the web detail page, using the activity's cid
 * and cname as the shared activity.
 */
package com.sy.life.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sy.life.helper.WeiboAuthHelper;

final class DetailShareOptionListener
  implements DialogInterface.OnClickListener
{
  final Detail_WebViewActivity activity;

  DetailShareOptionListener(Detail_WebViewActivity paramDetail_WebViewActivity)
  {
    this.activity = paramDetail_WebViewActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Index 0 opens an in-app share screen. Indexes 1 and 2 call shareHelper.shareText with the
    // same text and the index as the second argument. Index 3 opens the SMS composer, and any
    // other index does nothing.
    switch (paramInt)
    {
    case 0:
    {
      Intent localIntent = new Intent();
      // With an expired token the user goes to SinaSynchronizeActivity first; otherwise
      // SpreadActivity opens directly. Both intents carry identical extras, so only the target
      // class differs.
      if (new WeiboAuthHelper(this.activity).isTokenExpired())
      {
        localIntent.setClass(this.activity.context, SinaSynchronizeActivity.class);
        localIntent.putExtra("spread_access", "share");
        localIntent.putExtra("share_access", "activity_share");
        localIntent.putExtra("activityid", this.activity.cid);
        localIntent.putExtra("activityname", this.activity.cname);
      }
      else
      {
        localIntent.setClass(this.activity.context, SpreadActivity.class);
        localIntent.putExtra("spread_access", "share");
        localIntent.putExtra("share_access", "activity_share");
        localIntent.putExtra("activityid", this.activity.cid);
        localIntent.putExtra("activityname", this.activity.cname);
      }
      this.activity.startActivity(localIntent);
      // This must follow startActivity so the slide animation applies to that transition.
      this.activity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
      break;
    }
    case 1:
      this.activity.shareHelper.shareText("微信分享给好友", 1);
      break;
    case 2:
      this.activity.shareHelper.shareText("微信分享给好友", 2);
      break;
    case 3:
    {
      // smsto with no number leaves the recipient empty, and the body is prefilled with the
      // activity name.
      Intent localIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
      localIntent.putExtra("sms_body", this.activity.cname);
      this.activity.startActivity(localIntent);
      break;
    }
    default:
      break;
    }
  }
}
