/*
 * Describes the home grid to GridAdapter, with one row for each bannerList entry. Row 0 pages
 * through ticketList using CardPageView, and row 1 pages through cardList using TicketPageView.
 * Views are built anew on every getView call.
 */
package com.sy.life.activity;

import android.content.Context;
import android.view.View;

import com.sy.life.widget.GridAdapter;

final class HomePagerAdapter extends GridAdapter
{
  final HorizontalHomeActivity activity;
  private Context context;

  public HomePagerAdapter(HorizontalHomeActivity horizontalHomeActivity, Context paramContext)
  {
    this.activity = horizontalHomeActivity;
    this.context = paramContext;
  }

  @Override
  public final int getColumnCount(int paramInt)
  {
    // Page 0 counts ticketList and page 1 counts cardList. Any other page has no items and
    // getView returns null for it.
    switch (paramInt) {
    case 0:
      return activity.ticketList.size();
    case 1:
      return activity.cardList.size();
    default:
      return 0;
    }
  }

  @Override
  public final View getView(int paramInt1, int paramInt2)
  {
    if (paramInt1 == 0)
      return new CardPageView(activity, this.context, paramInt2);
    if (paramInt1 == 1)
    {
      return new TicketPageView(activity, this.context, paramInt2);
    }
    return null;
  }

  @Override
  public final int getRowCount()
  {
    // A row beyond 1 still counts here, but it gets 0 columns from getColumnCount.
    return activity.bannerList.size();
  }
}
