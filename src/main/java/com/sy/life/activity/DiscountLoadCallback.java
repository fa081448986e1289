/*
 * Receives the async load result for DisCountActivity: a non-null entity is appended to coupons
 * and the pager refreshed, a null one shows an expired toast, and errors go to the activity's
 * sendRequest.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.DiscountEntity;

import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.exception.FrameworkException;

final class DiscountLoadCallback implements TaskCallback {

  final DisCountActivity activity;
  
  DiscountLoadCallback(DisCountActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onSuccess(Object obj) {
    DiscountEntity d = (DiscountEntity) obj;
    if(d == null) {
      activity.toaster.show("该特惠购已经过期!");
    }else {
      // The coupon is added before notifyDataSetChanged so the adapter's count already includes
      // it.
      activity.coupons.add(d);
      activity.loadingLayout.setVisibility(View.GONE);
      activity.pagerAdapter.notifyDataSetChanged();
      activity.showPageInfo();
    }
  }

  @Override
  public final void onError(FrameworkException ex) {
    activity.sendRequest(ex);
  }
}
