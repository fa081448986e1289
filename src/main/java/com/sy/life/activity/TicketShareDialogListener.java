/*
 * Acts on the chosen item of the share dialog for the ticket at currentIndex of the activity held
 * by the TicketShareClickListener. Item 0 shares to Sina Weibo, items 1 and 2 go through
 * shareHelper, and item 3 opens an SMS draft. Each branch splits on the ticket's type: type 0
 * reads its coupon and any other type reads its discount. Most branches log an EventAgent event
 * that matches the item and the type.
 */
package com.sy.life.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.stats.agent.EventAgent;
import com.sy.life.entity.TicketEntity;
import com.sy.life.helper.WeiboAuthHelper;

final class TicketShareDialogListener
  implements DialogInterface.OnClickListener
{
  final TicketShareClickListener listener;

  TicketShareDialogListener(TicketShareClickListener paramTicketShareClickListener)
  {
    this.listener = paramTicketShareClickListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // paramInt is the index of the tapped item; any index other than 0 to 3 does nothing.
    switch (paramInt)
    {
    case 0:
    {
      Intent localIntent = new Intent();
      // An expired Weibo token leads to SinaSynchronizeActivity, otherwise SpreadActivity opens;
      // both get the same extras, so a change to the extras must be made in both branches.
      if (new WeiboAuthHelper(this.listener.activity).isTokenExpired())
      {
        localIntent.setClass(this.listener.activity.context, SinaSynchronizeActivity.class);
        localIntent.putExtra("spread_access", "share");
        // A coupon sends its business name, coupon id, title and share content; a discount sends
        // its id, title and share content but no business name.
        if (((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getType() == 0)
        {
          localIntent.putExtra("busername", ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getCoupon().getBname());
          localIntent.putExtra("couponid", ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getCoupon().getEid());
          localIntent.putExtra("couponname", ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getCoupon().getTitle());
          localIntent.putExtra("share_content", ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getCoupon().getSharecontent());
          localIntent.putExtra("share_access", "coupon_share");
        }
        else
        {
          // In this item only the discount branch logs an event.
          EventAgent.onEvent(this.listener.activity.context, "Event_5_10_7");
          localIntent.putExtra("discountid", ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getDiscount().getId());
          localIntent.putExtra("couponname", ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getDiscount().getTitle());
          localIntent.putExtra("share_content", ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getDiscount().getSharecontent());
          localIntent.putExtra("share_access", "discount_share");
        }
      }
      else
      {
        localIntent.setClass(this.listener.activity.context, SpreadActivity.class);
        localIntent.putExtra("spread_access", "share");
        if (((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getType() == 0)
        {
          localIntent.putExtra("busername", ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getCoupon().getBname());
          localIntent.putExtra("couponid", ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getCoupon().getEid());
          localIntent.putExtra("couponname", ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getCoupon().getTitle());
          localIntent.putExtra("share_content", ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getCoupon().getSharecontent());
          localIntent.putExtra("share_access", "coupon_share");
        }
        else
        {
          EventAgent.onEvent(this.listener.activity.context, "Event_5_10_7");
          localIntent.putExtra("discountid", ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getDiscount().getId());
          localIntent.putExtra("couponname", ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getDiscount().getTitle());
          localIntent.putExtra("share_content", ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getDiscount().getSharecontent());
          localIntent.putExtra("share_access", "discount_share");
        }
      }
      this.listener.activity.startActivity(localIntent);
      break;
    }
    // Items 1 and 2 follow the same path and differ only in the event logged and the paramInt
    // passed on to shareHelper.share.
    case 1:
    case 2:
    {
      if (((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getType() == 0)
      {
        // For coupons item 1 and item 2 log different events; the discount branch below uses its
        // own pair.
        if (paramInt == 1)
          EventAgent.onEvent(this.listener.activity.context, "Event_5_14_9");
        else
          EventAgent.onEvent(this.listener.activity.context, "Event_5_14_8");
        String str3 = ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getCoupon().getTitle();
        // The arguments are the business name, the title, the merchant logo, the chosen item and a
        // fixed link.
        this.listener.activity.shareHelper.share(((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getCoupon().getBname(), str3, ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getMerchantLogo(), paramInt, "http://www.share-site.example");
        break;
      }
      // Reached only for discounts, because the coupon case breaks above.
      if (paramInt == 1)
        EventAgent.onEvent(this.listener.activity.context, "Event_5_10_9");
      else
        EventAgent.onEvent(this.listener.activity.context, "Event_5_10_8");
      String strTitle = ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getDiscount().getTitle();
      // Same call as for coupons, with the discount's merchant name and title.
      this.listener.activity.shareHelper.share(((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getDiscount().getMerchant_name(), strTitle, ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getMerchantLogo(), paramInt, "http://www.share-site.example");
      break;
    }
    case 3:
    {
      // SENDTO with a bare smsto: URI opens a message draft with no recipient; sms_body fills in
      // its text.
      Intent localIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
      if (((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getType() == 0)
      {
        EventAgent.onEvent(this.listener.activity.context, "Event_5_14_10");
        // The body puts the business name and coupon title into a fixed sentence that ends with a
        // download link.
        localIntent.putExtra("sms_body", "我刚用惠生活客户端获得了" + ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getCoupon().getBname() + "的优惠券" + ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getCoupon().getTitle() + "，超划算，想要获得，快去下载， http://get-app.example");
      }
      else
      {
        EventAgent.onEvent(this.listener.activity.context, "Event_5_10_10");
        // Discounts use the merchant name and discount title in a different sentence with the same
        // link.
        localIntent.putExtra("sms_body", "我刚用惠生活客户端获得了" + ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getDiscount().getMerchant_name() + "的特惠产品" + ((TicketEntity)this.listener.activity.ticketList.get(this.listener.activity.currentIndex)).getDiscount().getTitle() + "，太给力了！你也快来买吧！最新客户端下载 " + "http://get-app.example");
      }
      this.listener.activity.startActivity(localIntent);
      break;
    }
    default:
      break;
    }
  }
}
