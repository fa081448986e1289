/*
 * Handles the result of adding the current ticket to the user's favourites for
 * TicketDetailActivity, and every outcome first dismisses the progress dialog. A true result puts
 * the ticket at currentIndex at the front of the user's stored coupon list. It then saves the list
 * and its new size and reports success. A false result reports failure, and an error passes the
 * exception to sendRequest.
 */
package com.sy.life.activity;

import com.sy.life.api.UserDetailRequest;
import com.sy.life.entity.MyCouponList;
import com.sy.life.entity.TicketEntity;
import com.sy.life.util.AppStatusPrefs;
import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.exception.FrameworkException;

final class FavoriteCallback
  implements TaskCallback
{
  final TicketDetailActivity activity;

  FavoriteCallback(TicketDetailActivity paramTicketDetailActivity)
  {
    this.activity = paramTicketDetailActivity;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    Boolean localBoolean = (Boolean)paramObject;
    TicketDetailActivity.dismissProgress(this.activity);
    // When no ticketList is loaded, neither the success nor the failure message is shown.
    if (this.activity.ticketList != null)
      if (localBoolean.booleanValue())
      {
        MyCouponList localMyCouponList = new MyCouponList();
        // The list returned by cancelTask for the user id is used as the stored coupon list. If it
        // is null, nothing is saved, but success is still shown.
        MyCouponList localMyCouponList1 = this.activity.couponService.cancelTask(AppStatusPrefs.getUserId());
        if (localMyCouponList1 != null)
        {
          // Inserting at index 0 puts the new favourite first; a list of 3 becomes 4, and that
          // count is the one saved below.
          localMyCouponList1.getDataList().add(0, (TicketEntity)this.activity.ticketList.get(this.activity.currentIndex));
          this.activity.couponService.saveCouponList(localMyCouponList1);
          try
          {
            this.activity.ticketStore.saveCoponCount(localMyCouponList1.getDataList().size());
          }
          catch (FrameworkException localFrameworkException)
          {
            // A failed count save is only printed, so the success message still appears.
            localFrameworkException.printStackTrace();
          }
        }
        this.activity.messageHelper.showMessage("收藏成功!");
      }
      else
      {
        this.activity.messageHelper.showMessage("收藏失败!");
      }
  }

  @Override
  public final void onError(FrameworkException paramFrameworkException)
  {
    TicketDetailActivity.dismissProgress(this.activity);
    this.activity.sendRequest(paramFrameworkException);
  }
}
