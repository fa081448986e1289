/*
 * Opens the ticket detail screen for a tapped coupon row. It logs an analytics event and passes
 * the row position, the merchant name and the merchant's full ticket list.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.sy.life.util.VeloApplication;

final class TicketItemClickListener implements android.view.View.OnClickListener
{
    final TicketListAdapter adapter;
    private final int position;

    TicketItemClickListener(TicketListAdapter ticketlistadapter, int i)
    {
        adapter = ticketlistadapter;
        position = i;
    }

    public final void onClick(View view)
    {
        com.analytics.sdk.AnalyticsAgent.onEvent(VeloApplication.getContext(), "Event_5_14");
        Intent intent = new Intent(adapter.activity, TicketDetailActivity.class);
        // The row position works as an index into the full list because every displayed list set
        // in this code is a leading part of it.
        intent.putExtra("index", position);
        intent.putExtra("merchant_name", adapter.activity.buserInfo.getBcname());
        intent.putExtra("ticket_list", adapter.activity.buserInfo.getTicketlist());
        adapter.activity.startActivity(intent);
    }
}
