/*
 * Handles a choice from WebviewActivity's share dialog, using the activity's dynamicInfo. Index 0
 * opens an in-app share screen. Indexes 1 and 2 pass the name, content, logo and link to
 * shareHelper, with the index as the fourth argument. Index 3 opens the SMS composer with a
 * prefilled message, and any other index does nothing. The activity's dynamicInfo must be set
 * before the dialog is clicked, because every branch but the default dereferences it.
 */
package com.sy.life.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sy.life.R;
import com.sy.life.helper.WeiboAuthHelper;

final class ActivityShareDialogListener
  implements DialogInterface.OnClickListener
{
  /**
   * Host activity that supplies the context, dynamicInfo and shareHelper, and that starts the next
   * screens.
   */
  final WebviewActivity activity;

  ActivityShareDialogListener(WebviewActivity paramWebviewActivity)
  {
    this.activity = paramWebviewActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    switch (paramInt)
    {
    case 0:
    {
      Intent localIntent = new Intent();
      // When the token check reports the token as expired, the user goes to
      // SinaSynchronizeActivity first; otherwise the user goes straight to SpreadActivity. Both
      // branches put the same four extras, so only the target screen differs.
      if (new WeiboAuthHelper(this.activity).isTokenExpired())
      {
        localIntent.setClass(this.activity.context, SinaSynchronizeActivity.class);
        String str1 = this.activity.dynamicInfo.getSharecontent();
        localIntent.putExtra("spread_access", "share");
        localIntent.putExtra("share_access", "activity_share");
        // The numeric id travels as a String; an id of 42 becomes "42".
        localIntent.putExtra("activityid", String.valueOf(this.activity.dynamicInfo.getId()));
        localIntent.putExtra("share_content", str1);
      }
      else
      {
        localIntent.setClass(this.activity.context, SpreadActivity.class);
        String str2 = this.activity.dynamicInfo.getSharecontent();
        localIntent.putExtra("spread_access", "share");
        localIntent.putExtra("share_access", "activity_share");
        localIntent.putExtra("activityid", String.valueOf(this.activity.dynamicInfo.getId()));
        localIntent.putExtra("share_content", str2);
      }
      this.activity.startActivity(localIntent);
      // This sets the slide transition for the screen just started, so it has to come after
      // startActivity.
      this.activity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
      break;
    }
    case 1:
      // The fourth argument (1 here, 2 in the next case) equals the clicked index and is passed to
      // shareHelper unchanged.
      this.activity.shareHelper.share(this.activity.dynamicInfo.getName(), this.activity.dynamicInfo.getContent(), this.activity.dynamicInfo.getBclogo(), 1, this.activity.dynamicInfo.getShowlink());
      break;
    case 2:
      this.activity.shareHelper.share(this.activity.dynamicInfo.getName(), this.activity.dynamicInfo.getContent(), this.activity.dynamicInfo.getBclogo(), 2, this.activity.dynamicInfo.getShowlink());
      break;
    case 3:
    {
      // The empty smsto: address opens the SMS composer with no recipient, and the activity name
      // is inserted at %s in the body.
      Intent localIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
      localIntent.putExtra("sms_body", String.format("我刚用惠生活客户端参与了%s活动，太给力了，你也快去参加吧！最新客户端下载 http://get-app.example", new Object[] { this.activity.dynamicInfo.getName() }));
      this.activity.startActivity(localIntent);
      break;
    }
    default:
      break;
    }
  }
}
