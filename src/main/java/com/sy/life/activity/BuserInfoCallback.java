/*
 * Receives the merchant-info result for TicketDetailActivity and fills its ticket pager. On
 * success it stores the ticket list and moves the pager to the ticket matching couponCode. It then
 * sets the title, hides the loading view, refreshes the adapter and shows the current ticket. On
 * error it passes the exception to sendRequest and hides the loading view.
 */
package com.sy.life.activity;

import android.text.TextUtils;

import com.sy.life.entity.Buserinfo;
import com.sy.life.entity.TicketEntity;
import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.exception.FrameworkException;
import net.pridera.framework.util.Logger;

final class BuserInfoCallback
  implements TaskCallback
{
  final TicketDetailActivity activity;

  BuserInfoCallback(TicketDetailActivity paramTicketDetailActivity)
  {
    this.activity = paramTicketDetailActivity;
  }

  @Override
  public final void onError(FrameworkException paramFrameworkException)
  {
    this.activity.sendRequest(paramFrameworkException);
    this.activity.loadingLayout.setVisibility(8);
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    Buserinfo localBuserinfo = (Buserinfo)paramObject;
    // A null result only logs and returns, so the loading view stays visible.
    if (localBuserinfo == null)
    {
      Logger.d("result is null!");
      return;
    }
    // An empty list shows an expiry message and returns without replacing ticketList.
    if (localBuserinfo.getTicketlist().size() == 0)
    {
      this.activity.dialogHelper.showMessage("该票券已过期!");
      return;
    }
    this.activity.ticketList = localBuserinfo.getTicketlist();
    // Type 0 tickets compare couponCode with the coupon's eid, and other tickets compare it with
    // the discount's id. If several tickets match, the last match wins, because each match calls
    // setCurrentItem again.
    for (int i = 0; i < this.activity.ticketList.size(); i++)
    {
      if (((TicketEntity)this.activity.ticketList.get(i)).getType() == 0)
      {
        if ((((TicketEntity)this.activity.ticketList.get(i)).getCoupon() != null) && (this.activity.couponCode.equals(((TicketEntity)this.activity.ticketList.get(i)).getCoupon().getEid())))
          this.activity.viewPager.setCurrentItem(i);
      }
      else if ((((TicketEntity)this.activity.ticketList.get(i)).getDiscount() != null) && (this.activity.couponCode.equals(((TicketEntity)this.activity.ticketList.get(i)).getDiscount().getId())))
      {
        this.activity.viewPager.setCurrentItem(i);
      }
    }
    // The merchant name is preferred, and the category name is the fallback when the merchant name
    // is null or empty.
    if (!TextUtils.isEmpty(localBuserinfo.getBusername()))
      this.activity.setTitleText(localBuserinfo.getBusername());
    else
      this.activity.setTitleText(localBuserinfo.getBcname());
    this.activity.loadingLayout.setVisibility(8);
    // This must follow the ticketList assignment so the adapter rebuilds its pages from the new
    // list.
    this.activity.pagerAdapter.notifyDataSetChanged();
    this.activity.showCurrentTicket();
  }
}
