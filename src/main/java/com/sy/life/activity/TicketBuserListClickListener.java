/*
 * Opens BuserListActivity for the ticket at currentIndex in TicketDetailActivity, after logging a
 * stats event and closing the menu. Coupon tickets (type 0) pass the coupon eid and merchant name
 * with access_type set to access_coupon. Every other type passes the whole discount entity and its
 * merchant name with access_discount.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.stats.agent.EventAgent;
import com.sy.life.entity.TicketEntity;
import com.sy.life.util.VeloApplication;

final class TicketBuserListClickListener
  implements View.OnClickListener
{
  final TicketDetailActivity activity;

  TicketBuserListClickListener(TicketDetailActivity paramTicketDetailActivity)
  {
    this.activity = paramTicketDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    EventAgent.onEvent(VeloApplication.getContext(), "Event_5_14_4");
    this.activity.closeMenu();
    Intent localIntent = new Intent(this.activity.context, BuserListActivity.class);
    // Only one of ticket_id or discount_entity is put, so access_type is the extra that tells
    // which one is present.
    if (((TicketEntity)this.activity.ticketList.get(this.activity.currentIndex)).getType() == 0)
    {
      localIntent.putExtra("ticket_id", ((TicketEntity)this.activity.ticketList.get(this.activity.currentIndex)).getCoupon().getEid());
      localIntent.putExtra("merchant_name", ((TicketEntity)this.activity.ticketList.get(this.activity.currentIndex)).getCoupon().getBname());
      localIntent.putExtra("access_type", "access_coupon");
    }
    else
    {
      // The discount object goes into the Intent whole, so its class must be usable as an extra,
      // meaning Serializable or Parcelable.
      localIntent.putExtra("discount_entity", ((TicketEntity)this.activity.ticketList.get(this.activity.currentIndex)).getDiscount());
      localIntent.putExtra("merchant_name", ((TicketEntity)this.activity.ticketList.get(this.activity.currentIndex)).getDiscount().getMerchant_name());
      localIntent.putExtra("access_type", "access_discount");
    }
    this.activity.startActivity(localIntent);
  }
}
