/*
 * On click, closes the menu and shows a progress dialog. It then asks couponService to add the
 * current ticket's coupon eid for the logged-in phone number, and FavoriteCallback handles the
 * reply.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.TicketEntity;
import com.sy.life.util.AppStatusPrefs;

final class FavoriteClickListener
  implements View.OnClickListener
{
  final TicketDetailActivity activity;

  FavoriteClickListener(TicketDetailActivity paramTicketDetailActivity)
  {
    this.activity = paramTicketDetailActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.closeMenu();
    TicketDetailActivity.showProgress(this.activity, "操作提示", "正在收藏中,请稍候...");
    FavoriteCallback localFavoriteCallback = new FavoriteCallback(this.activity);
    // The ticket at currentIndex must be a coupon ticket, because getCoupon() is dereferenced
    // without a null check.
    this.activity.couponService.addCoupon(localFavoriteCallback, AppStatusPrefs.getUserPhone(), ((TicketEntity)this.activity.ticketList.get(this.activity.currentIndex)).getCoupon().getEid());
  }
}
