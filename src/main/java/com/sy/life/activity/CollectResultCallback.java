/*
 * Receives the result of the save-coupon request that ShareClickListener starts. It always closes
 * that request's progress dialog first. On success it adds the coupon to the current user's
 * locally cached coupon list and updates the stored count, then shows a success or failure
 * message.
 */
package com.sy.life.activity;

import com.sy.life.api.UserDetailRequest;
import com.sy.life.entity.MyCouponList;
import com.sy.life.entity.TicketEntity;
import com.sy.life.util.AppStatusPrefs;
import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.exception.FrameworkException;

final class CollectResultCallback
  implements TaskCallback
{
  final CouponDetailFragment fragment;

  CollectResultCallback(CouponDetailFragment paramCouponDetailFragment)
  {
    this.fragment = paramCouponDetailFragment;
  }

  @Override
  public final void onError(FrameworkException paramFrameworkException)
  {
    // The dialog closes before the error goes to the fragment's sendRequest, so a failed save does
    // not leave the spinner showing.
    CouponDetailFragment.dismissProgressDialog(this.fragment);
    this.fragment.sendRequest(paramFrameworkException);
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    // The task result must be a Boolean; true means the save was accepted.
    Boolean localBoolean = (Boolean)paramObject;
    CouponDetailFragment.dismissProgressDialog(this.fragment);
    if (this.fragment.coupon != null)
    {
      if (localBoolean.booleanValue())
      {
        new MyCouponList();
        // Loads the cached list for the current user id. When it is null the cache update is
        // skipped, but the success message still shows.
        MyCouponList localMyCouponList = this.fragment.couponService.cancelTask(AppStatusPrefs.getUserId());
        TicketEntity localTicketEntity = new TicketEntity();
        localTicketEntity.setCoupon(this.fragment.coupon);
        if (localMyCouponList != null)
        {
          // Inserting at index 0 puts the newest save first. A cached list of 3 becomes 4, and 4
          // is written under coupon_count.
          localMyCouponList.getDataList().add(0, localTicketEntity);
          this.fragment.couponService.saveCouponList(localMyCouponList);
          try
          {
            if (false)
              throw (FrameworkException)null;
            UserDetailRequest localUserDetailRequest = this.fragment.couponStore;
            AppStatusPrefs.putInt2("coupon_count", localMyCouponList.getDataList().size());
          }
          catch (FrameworkException localFrameworkException)
          {
            localFrameworkException.printStackTrace();
          }
        }
        this.fragment.showMessage("收藏成功!");
      }
      else
      {
        this.fragment.showMessage("收藏失败!");
      }
    }
  }
}
