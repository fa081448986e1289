/*
 * Routes a choice from the merchant detail share dialog. Option 0 opens a share screen, options 1
 * and 2 build a short text and pass it to activityHelper.share, and option 3 opens the messaging
 * app with a prefilled text that names the merchant. Each handled option closes the menu, and any
 * other index does nothing.
 */
package com.sy.life.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.sy.life.helper.WeiboAuthHelper;
import com.sy.life.util.VeloApplication;

import net.pridera.framework.util.Logger;

final class MerchantDialogClickListener implements DialogInterface.OnClickListener
{
	final MerchantDetailActivity activity;

	MerchantDialogClickListener (MerchantDetailActivity activity)
	{
	    this.activity = activity;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
      switch (which)
      {
      default:
        break;
      case 0:
      	Intent intent = new Intent();
    	WeiboAuthHelper wbHelper = new WeiboAuthHelper(this.activity);
    	// With an expired token the user goes to SinaSynchronizeActivity, otherwise straight to
    	// SpreadActivity. Both receive the same four extras.
    	if (wbHelper.isTokenExpired())
    	{
          intent.setClass(this.activity, SinaSynchronizeActivity.class);
          intent.putExtra("spread_access", "share");
          intent.putExtra("buserid", activity.buserInfo.getId());
          intent.putExtra("share_access", "merchant_share");
          intent.putExtra("share_content", activity.buserInfo.getSharecontents());
    	}
    	else
    	{
          intent.setClass(this.activity, SpreadActivity.class);
          intent.putExtra("spread_access", "share");
          intent.putExtra("buserid", activity.buserInfo.getId());
          intent.putExtra("share_access", "merchant_share");
          intent.putExtra("share_content", activity.buserInfo.getSharecontents());
    	}
        this.activity.startActivity(intent);
        this.activity.closeMenu();
        break;
      case 1:
      case 2:
        // which is passed to share unchanged, so options 1 and 2 differ only in their event name
        // and that argument.
        if (which == 1)
        {
        	com.a.a.a.a(VeloApplication.getContext(), "Event_5_15");
        }
        else
        {
        	com.a.a.a.a(VeloApplication.getContext(), "Event_5_16");
        }

        activity.closeMenu();
        String shareText;
        
        // Choosing the text: an empty ticket list gives the address and phone joined by a slash.
        // With tickets, the first coupon is used if it is non-empty, and the first item otherwise.
        if (activity.buserInfo.getTicketlist().size() == 0)
        {
          shareText = activity.buserInfo.getAddress() + "/" + activity.buserInfo.getPhone();
        }
        else if (!TextUtils.isEmpty(activity.buserInfo.getFirstcoupon()))
        {
          shareText = activity.buserInfo.getFirstcoupon();
        }
        else
        {
          shareText = activity.buserInfo.getFirstitem();
        }
        Logger.d("Logo:" + activity.buserInfo.getLogoimg());
        activity.activityHelper.share(activity.buserInfo.getBusername(), shareText, activity.buserInfo.getLogoimg(), which, "http://www.citydeals.example");
        break;
      case 3:
        com.a.a.a.a(VeloApplication.getContext(), "Event_5_17");
        Intent smsIntent = new Intent("android.intent.action.VIEW");
        String smsText = "我刚用惠生活客户端获得了"+activity.buserInfo.getBusername();
        smsIntent.putExtra("sms_body", smsText + "的优惠，超划算，想要获得，快去下载，" + " http://app-download.example");
        smsIntent.setType("vnd.android-dir/mms-sms");
        activity.startActivity(smsIntent);
        activity.closeMenu();
      }
    }
}
