/*
 * Supplies one page per entry in TicketDetailActivity's ticketList and reads the list fresh on
 * every call. Type 0 entries become coupon detail fragments, and all other entries become discount
 * fragments. Because getItemPosition reports every page as changed, notifyDataSetChanged rebuilds
 * all of them.
 */
package com.sy.life.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sy.life.entity.TicketEntity;

final class TicketPagerAdapter extends FragmentStatePagerAdapter
{
  final TicketDetailActivity activity;

  public TicketPagerAdapter(TicketDetailActivity paramTicketDetailActivity, FragmentManager paraml)
  {
    super(paraml);
    this.activity = paramTicketDetailActivity;
  }

  @Override
  public final int getCount()
  {
    return this.activity.ticketList.size();
  }

  @Override
  public final Fragment getItem(int paramInt)
  {
    // The modulo keeps the index inside the list; with 5 tickets, position 7 maps to 2.
    int i = paramInt % this.activity.ticketList.size();
    if (((TicketEntity)this.activity.ticketList.get(i)).getType() == 0)
    {
      // The coupon fragment's flag is true only when intentType is my_coupon.
      boolean bool = this.activity.intentType.equals("my_coupon");
      return CouponDetailFragment.newInstance(i, ((TicketEntity)this.activity.ticketList.get(i)).getCoupon(), bool);
    }
    return DiscountFragment.newInstance(i, ((TicketEntity)this.activity.ticketList.get(i)).getDiscount());
  }

  // -2 makes every page get recreated when the data set changes
  @Override
  public final int getItemPosition(Object object)
  {
    return -2;
  }
}
