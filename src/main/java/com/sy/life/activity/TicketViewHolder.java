/*
 * Caches the six views of one coupon row so TicketListAdapter can rebind a recycled row without
 * searching its layout again. The fields stay null until the adapter fills them right after
 * inflating.
 */
package com.sy.life.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class TicketViewHolder
{
    final TicketListAdapter adapter;
    ImageView couponImage;
    TextView titleView;
    TextView expiryView;
    TextView useWayView;
    ImageView dividerView;
    ImageView timeoutView;

    private TicketViewHolder(TicketListAdapter ticketlistadapter)
    {
        adapter = ticketlistadapter;
        couponImage = null;
        titleView = null;
        expiryView = null;
        useWayView = null;
        dividerView = null;
        timeoutView = null;
    }

    /**
     * Package constructor that delegates to the private one; the byte argument is ignored.
     */
    TicketViewHolder(TicketListAdapter ticketlistadapter, byte byte0)
    {
        this(ticketlistadapter);
    }
}
