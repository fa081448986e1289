/*
 * Toggles the merchant detail coupon list between all tickets and the first three. Each click
 * swaps the expansion icon and divider, rebinds the adapter and recomputes the list height.
 */
package com.sy.life.activity;

import android.view.View;

import net.pridera.framework.util.ListViewUtils;

final class TicketExpandListener
    implements android.view.View.OnClickListener
{

    final MerchantDetailActivity activity;
    private boolean expanded;

    TicketExpandListener(MerchantDetailActivity merchantdetailactivity)
    {
        activity = merchantdetailactivity;
        // The flag starts true, so the first click shows the full list with the contract icon and
        // the next click goes back to three.
        expanded = true;
    }

    TicketExpandListener(MerchantDetailActivity merchantdetailactivity, byte byte0)
    {
        this(merchantdetailactivity);
    }

    public final void onClick(View view)
    {
        if(expanded)
        {
            activity.expansionImage.setImageBitmap(activity.contractBitmap);
            activity.lineExpansion.setVisibility(View.VISIBLE);
            activity.couponList = activity.buserInfo.getTicketlist();
        } else
        {
            activity.expansionImage.setImageBitmap(activity.expandBitmap);
            activity.lineExpansion.setVisibility(View.GONE);
            // subList(0, 3) needs at least three tickets; MerchantInfoCallback reveals the
            // expansion row only when there are more than three.
            activity.couponList = activity.buserInfo.getTicketlist().subList(0, 3);
        }
        activity.couponAdapter.setTickets(activity.couponList);
        activity.couponAdapter.notifyDataSetChanged();
        ListViewUtils.setListViewHeightBasedOnChildren(activity.couponListView);
        // Flips the flag so the next click takes the other branch.
        boolean flag;
        if(!expanded)
            flag = true;
        else
            flag = false;
        expanded = flag;
    }
}
