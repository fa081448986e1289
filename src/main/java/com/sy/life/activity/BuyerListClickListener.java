/*
 * Opens the buyer list for the coupon the DisCountActivity currently shows, sending the whole
 * entity, an access-type marker and the merchant name.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import net.pridera.framework.util.Logger;

import java.io.Serializable;

/**
 * 类功能描述: 特惠页购买人点击监听器
 *
 */
final class BuyerListClickListener implements View.OnClickListener {



  /**
   * 持有者
   */
  final DisCountActivity activity;

  BuyerListClickListener(DisCountActivity activity) {

    this.activity = activity;
  }



  @Override
  public final void onClick(View v) {

    // The activity's menu is closed before the new screen starts.
    activity.closeMenu();
    Intent intent = new Intent(activity.context, BuserListActivity.class);
    
    Logger.d("dataList.get(currentpage)+++" + activity.coupons.get(activity.index));
    
    // activity.index selects from coupons, so it must be within the list's range when clicked.
    intent.putExtra("discount_entity", (Serializable) activity.coupons.get(activity.index));
    intent.putExtra("access_type", "access_discount");
    intent.putExtra("merchant_name", activity.coupons.get(activity.index)
        .getMerchant_name());
    activity.startActivity(intent);
  }
}
