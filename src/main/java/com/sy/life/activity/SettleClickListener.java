/*
 * Records an event, closes the menu and opens SettleActivity for the coupon at the activity's
 * current index, with the same id, title and price extras that BuyClickListener sends.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

/**
 * 类功能描述: 特惠页结算点击监听器
 *
 */
final class SettleClickListener implements View.OnClickListener {



  /**
   * 持有者
   */
  final DisCountActivity activity;

  SettleClickListener(DisCountActivity activity) {

    this.activity = activity;
  }



  @Override
  public final void onClick(View v) {

    // 事件记录
    com.a.a.a.a(activity, "Event_5_10_1");

    activity.closeMenu();
    Intent intent = new Intent(activity.context, SettleActivity.class);

    // 不是从我的订单页面进入结算页的
    intent.putExtra("from_my_orders", false);

    // 设置ID
    intent.putExtra("discount_id", activity.coupons.get(activity.index).getId());

    // 设置标题
    intent
        .putExtra("discount_title", activity.coupons.get(activity.index).getTitle());

    // 设置价格
    intent.putExtra("discount_price", activity.coupons.get(activity.index)
        .getCurrent());

    activity.startActivity(intent);
  }

}
