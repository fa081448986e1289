/*
 * Receives the result of deleting the ticket shown on the detail screen. A true result removes the
 * ticket at currentIndex, saves the shortened list and its count, moves currentIndex back one and
 * redraws the pager. A false result shows a failure message. Both outcomes and an error first
 * dismiss the progress dialog, and an error goes to sendRequest.
 */
package com.sy.life.activity;

import com.sy.life.api.UserDetailRequest;
import com.sy.life.entity.MyCouponList;
import com.sy.life.util.AppStatusPrefs;
import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.exception.FrameworkException;

final class TicketDetailDeleteCallback
  implements TaskCallback
{
  final TicketDetailActivity activity;

  TicketDetailDeleteCallback(TicketDetailActivity paramTicketDetailActivity)
  {
    this.activity = paramTicketDetailActivity;
  }

  @Override
  public final void onSuccess(Object paramObject)
  {
    Boolean localBoolean = (Boolean)paramObject;
    TicketDetailActivity.dismissProgress(this.activity);
    // With a null ticketList nothing else happens; the dialog is already dismissed.
    if (this.activity.ticketList != null)
    {
      if (localBoolean.booleanValue())
      {
        // Example: of three tickets, deleting index 0 leaves two and moves currentIndex to 1, the
        // new last one; deleting index 2 also gives 1.
        this.activity.ticketList.remove(this.activity.currentIndex);
        MyCouponList localMyCouponList = new MyCouponList();
        localMyCouponList.setDataList(this.activity.ticketList);
        this.activity.couponService.saveCouponList(localMyCouponList);
        try
        {
          // A failed count save is only printed, and the list saved above stays saved.
          this.activity.ticketStore.saveCoponCount(localMyCouponList.getDataList().size());
        }
        catch (FrameworkException localFrameworkException)
        {
          localFrameworkException.printStackTrace();
        }
        // Step back to the previous ticket, wrapping around to the last one
        if (this.activity.currentIndex == 0)
          this.activity.currentIndex = -1 + this.activity.ticketList.size();
        else
          this.activity.currentIndex = -1 + this.activity.currentIndex;
        this.activity.closeMenu();
        // When the deleted ticket was the only one, currentIndex is now -1 and the activity is
        // asked to finish; the calls below still run.
        if (this.activity.ticketList.size() == 0)
          this.activity.finish();
        this.activity.viewPager.setCurrentItem(this.activity.currentIndex);
        this.activity.pagerAdapter.notifyDataSetChanged();
        this.activity.showCurrentTicket();
      }
      else
      {
        this.activity.messageHelper.showMessage("删除失败!");
      }
    }
  }

  @Override
  public final void onError(FrameworkException paramFrameworkException)
  {
    TicketDetailActivity.dismissProgress(this.activity);
    this.activity.sendRequest(paramFrameworkException);
  }
}
