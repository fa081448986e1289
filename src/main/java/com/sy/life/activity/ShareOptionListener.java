/*
 * Carries out the choice picked from the coupon share menu. Index 0 opens an in-app share screen
 * with extras that describe the coupon. Indexes 1 and 2 log an analytics event and call
 * shareHelper.shareToWeixin, and index 3 opens the SMS composer with a prefilled message; any
 * other index does nothing. The coupon, the helper and the host activity are reached through the
 * fragment held by the ShareClickListener that created this listener.
 */
package com.sy.life.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.analytics.agent.EventAgent;
import com.sy.life.helper.WeiboAuthHelper;
import com.sy.life.util.VeloApplication;

final class ShareOptionListener
  implements DialogInterface.OnClickListener
{
  final ShareClickListener clickListener;

  ShareOptionListener(ShareClickListener paramShareClickListener)
  {
    this.clickListener = paramShareClickListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    switch (paramInt)
    {
    case 0:
    {
      Intent localIntent = new Intent();
      // With an expired token the intent targets SinaSynchronizeActivity and always uses the
      // discount keys, discountid and discount_share, even for trade type 1. With a valid token
      // SpreadActivity opens directly.
      if (new WeiboAuthHelper(this.clickListener.fragment.getActivity()).isTokenExpired())
      {
        localIntent.setClass(this.clickListener.fragment.getActivity(), SinaSynchronizeActivity.class);
        localIntent.putExtra("spread_access", "share");
        localIntent.putExtra("busername", this.clickListener.fragment.coupon.getBname());
        localIntent.putExtra("discountid", this.clickListener.fragment.coupon.getEid());
        localIntent.putExtra("couponname", this.clickListener.fragment.coupon.getTitle());
        localIntent.putExtra("share_content", this.clickListener.fragment.coupon.getSharecontent());
        localIntent.putExtra("share_access", "discount_share");
      }
      else if (this.clickListener.fragment.coupon.getTradeType() == 1)
      {
        localIntent.setClass(this.clickListener.fragment.getActivity(), SpreadActivity.class);
        localIntent.putExtra("spread_access", "share");
        localIntent.putExtra("busername", this.clickListener.fragment.coupon.getBname());
        localIntent.putExtra("couponid", this.clickListener.fragment.coupon.getEid());
        localIntent.putExtra("couponname", this.clickListener.fragment.coupon.getTitle());
        localIntent.putExtra("share_content", this.clickListener.fragment.coupon.getSharecontent());
        localIntent.putExtra("share_access", "coupon_share");
      }
      else
      {
        localIntent.setClass(this.clickListener.fragment.getActivity(), SpreadActivity.class);
        localIntent.putExtra("spread_access", "share");
        localIntent.putExtra("busername", this.clickListener.fragment.coupon.getBname());
        localIntent.putExtra("discountid", this.clickListener.fragment.coupon.getEid());
        localIntent.putExtra("couponname", this.clickListener.fragment.coupon.getTitle());
        localIntent.putExtra("share_content", this.clickListener.fragment.coupon.getSharecontent());
        localIntent.putExtra("share_access", "discount_share");
      }
      this.clickListener.fragment.startActivity(localIntent);
      break;
    }
    case 1:
    case 2:
    {
      // Each of the two indexes logs its own event id before the share.
      if (paramInt == 1)
        EventAgent.onEvent(VeloApplication.getContext(), "Event_5_14_9");
      else
        EventAgent.onEvent(VeloApplication.getContext(), "Event_5_14_8");
      String str1 = this.clickListener.fragment.coupon.getTitle();
      // The picked index, 1 or 2, is passed through unchanged, along with the business name, the
      // coupon title, a default image and a fixed link.
      this.clickListener.fragment.shareHelper.shareToWeixin(this.clickListener.fragment.coupon.getBname(), str1, R.drawable.img_weixin_default, paramInt, "http://www.shop.example");
      break;
    }
    case 3:
    {
      EventAgent.onEvent(VeloApplication.getContext(), "Event_5_14_10");
      Intent localIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
      // The message is built in three parts: a fixed prefix plus the business name, then a suffix
      // chosen by trade type (的优惠券 for type 1, 的特惠产品 otherwise), then the title. For example, name
      // X with type 1 and title Y gives the prefix, then X的优惠券Y.
      String str1 = "我刚用乐享汇客户端获得了" + this.clickListener.fragment.coupon.getBname();
      String str2 = this.clickListener.fragment.coupon.getTradeType() == 1
          ? str1 + "的优惠券"
          : str1 + "的特惠产品";
      String str3 = str2 + this.clickListener.fragment.coupon.getTitle();
      // The closing sentence with its download link also depends on trade type, and type 1 gets
      // the coupon wording.
      localIntent.putExtra("sms_body",
          this.clickListener.fragment.coupon.getTradeType() == 1
          ? str3 + "，超划算，想要获得，快去下载， http://get.shop.example"
          : str3 + "，太给力了！你也快来买吧！最新客户端下载 http://get.shop.example");
      this.clickListener.fragment.startActivity(localIntent);
      break;
    }
    default:
      break;
    }
  }
}
