/*
 * Acts on the share dialog's choice for the coupon DisCountActivity currently shows: item 0 opens
 * a share-composer screen, items 1 and 2 go to the activity's shareHelper, item 3 opens an SMS
 * composer, and other indexes do nothing. Each handled choice first records its own event.
 */
package com.sy.life.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sy.life.helper.WeiboAuthHelper;

/**
 * 类功能描述: 分享对话框点击监听器
 *
 */

final class ShareDialogClickListener implements DialogInterface.OnClickListener {


  /**
   * 持有者
   */
  final DisCountShareClickListener holder;



  ShareDialogClickListener(DisCountShareClickListener holder) {

    this.holder = holder;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {

    switch (which) {

      case 0:

        // 事件记录
        com.a.a.a.a(holder.activity, "Event_5_10_7");
        
        Intent intentsina = new Intent();
        
        // Both branches send identical extras and differ only in the target: an expired token
        // opens SinaSynchronizeActivity, a valid one SpreadActivity.
        if (new WeiboAuthHelper(holder.activity).isTokenExpired()) {
          
          intentsina.setClass(holder.activity.context, SinaSynchronizeActivity.class);
          intentsina.putExtra("spread_access", "share");
          // The merchant name comes from the activity field, not from the coupon as in the other
          // cases.
          intentsina.putExtra("busername", holder.activity.merchantName);
          intentsina
              .putExtra("discountid", holder.activity.coupons.get(holder.activity.index)
                  .getId());
          intentsina.putExtra("couponname", holder.activity.coupons
              .get(holder.activity.index).getTitle());
          intentsina.putExtra("share_access", "discount_share");
          intentsina.putExtra("share_content",
              holder.activity.coupons.get(holder.activity.index).getSharecontent());
        } else {
          
          intentsina.setClass(holder.activity.context, SpreadActivity.class);
          intentsina.putExtra("spread_access", "share");
          intentsina.putExtra("busername", holder.activity.merchantName);
          intentsina
              .putExtra("discountid", holder.activity.coupons.get(holder.activity.index)
                  .getId());
          intentsina.putExtra("couponname", holder.activity.coupons.get(
              holder.activity.index).getTitle());
          intentsina.putExtra("share_access", "discount_share");
          intentsina.putExtra("share_content",
              holder.activity.coupons.get(holder.activity.index).getSharecontent());
        }
        
        holder.activity.startActivity(intentsina);

        break;

      case 1:
      case 2:

        // The two choices share one share call; which is passed through, so the dialog index
        // itself selects the share target, and only the event name differs.
        if (which == 1) {
          
          // 事件记录
          com.a.a.a.a(holder.activity, "Event_5_10_9");
        } else {
          
          // 事件记录
          com.a.a.a.a(holder.activity, "Event_5_10_8");
        }

        String title = holder.activity.coupons.get(holder.activity.index).getTitle();
        holder.activity.shareHelper.share(
            holder.activity.coupons.get(holder.activity.index).getMerchant_name(), title,
            R.drawable.img_weixin_default, which, "http://www.shop.example");

        break;

      case 3:
        
        // 事件记录
        com.a.a.a.a(holder.activity, "Event_5_10_10");
        
        
        // smsto: with no number opens the SMS composer with an empty recipient and the body below
        // prefilled.
        Intent intentsms =
            new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        
        
        // The message joins a fixed opening, the coupon's merchant name, a fixed phrase, the title
        // and a closing line with a download link.
        String content = "我刚用乐享客户端获得了";

        content += holder.activity.coupons.get(holder.activity.index).getMerchant_name();
        content += "的特惠产品";
        content += holder.activity.coupons.get(holder.activity.index).getTitle();
        content += "，太给力了！你也快来买吧！最新客户端下载 http://download.example";

        intentsms.putExtra("sms_body", content);
        holder.activity.startActivity(intentsms);
        
        break;


      default:
        break;
    }
  }
}
