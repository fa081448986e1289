/*
 * Supplies coupon rows for the merchant detail screen's coupon list. The activity replaces the
 * backing list through setTickets and then calls notifyDataSetChanged. getView binds each row
 * through a TicketViewHolder cached in the row's tag and gives it a TicketItemClickListener for
 * its position. Ticket type 0 yields a coupon row and any other type a discount row; the two
 * differ in icon, text sources and use-way label but share the expiry marker rule.
 */
package com.sy.life.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.life.R;
import com.sy.life.entity.CouponDetailEntity;
import com.sy.life.entity.DiscountEntity;
import com.sy.life.entity.TicketEntity;
import net.pridera.framework.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class TicketListAdapter extends BaseAdapter
{
    /**
     * The activity supplies the layout inflater, the row bitmaps and, through
     * TicketItemClickListener, the merchant info.
     */
    final MerchantDetailActivity activity;
    private LayoutInflater inflater;
    private List tickets;

    public TicketListAdapter(MerchantDetailActivity merchantdetailactivity)
    {
        activity = merchantdetailactivity;
        inflater = null;
        tickets = null;
        inflater = merchantdetailactivity.getLayoutInflater();
        // The adapter starts with an empty list, so getCount returns 0 before setTickets is first
        // called.
        tickets = new ArrayList();
    }

    public final void setTickets(List list)
    {
        // A null argument is ignored and the previous list stays. Otherwise the list is held by
        // reference, not copied.
        if(list != null)
            tickets = list;
    }

    public final int getCount()
    {
        return tickets.size();
    }

    public final Object getItem(int i)
    {
        // getItem returns the position boxed as an Integer, not the ticket.
        return Integer.valueOf(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(final int position, View view, ViewGroup viewgroup)
    {
        TicketViewHolder ticketviewholder;
        // An empty list yields a null row view.
        if(tickets.size() == 0)
        {
            view = null;
        }
        else
        {
            // A null convertView gets a newly inflated row with a new holder stored in its tag; a
            // recycled view reuses the holder found in its tag.
            if(view == null)
            {
                ticketviewholder = new TicketViewHolder(this, (byte)0);
                // The row is inflated without a parent view group.
                view = inflater.inflate(R.layout.merchant_detail_coupon_item, null);
                ticketviewholder.couponImage = (ImageView)view.findViewById(R.id.imgCoupon);
                ticketviewholder.titleView = (TextView)view.findViewById(R.id.txtCouponContent);
                ticketviewholder.expiryView = (TextView)view.findViewById(R.id.txtExpiryDate);
                ticketviewholder.useWayView = (TextView)view.findViewById(R.id.txtUseWay);
                ticketviewholder.dividerView = (ImageView)view.findViewById(R.id.imgDivider);
                ticketviewholder.timeoutView = (ImageView)view.findViewById(R.id.imgTimeout);
                view.setTag(ticketviewholder);
            } else
            {
                ticketviewholder = (TicketViewHolder)view.getTag();
            }
            // Only the last row hides its divider. With 3 tickets,
            // position 2 has no divider.
            if(position == -1 + tickets.size())
                ticketviewholder.dividerView.setVisibility(View.GONE);
            else
                ticketviewholder.dividerView.setVisibility(View.VISIBLE);
            TicketEntity ticketentity = (TicketEntity)tickets.get(position);
            // Type 0 rows read a CouponDetailEntity; every other type reads a DiscountEntity.
            if(ticketentity.getType() == 0)
            {
                CouponDetailEntity coupondetailentity = ticketentity.getCoupon();
                // User type 2 gets couponPrintBitmap, and any other value gets couponShowBitmap.
                if(coupondetailentity.getUserType() == 2)
                    ticketviewholder.couponImage.setImageBitmap(activity.couponPrintBitmap);
                else
                    ticketviewholder.couponImage.setImageBitmap(activity.couponShowBitmap);
                ticketviewholder.titleView.setText(coupondetailentity.getTitle());
                ticketviewholder.expiryView.setText(coupondetailentity.getPeriodOfValidity());
                ticketviewholder.useWayView.setText(coupondetailentity.getType());
                // Every branch sets the timeout marker's visibility explicitly, because a recycled
                // row may still show the marker from an earlier ticket. An empty date hides it.
                if(!TextUtils.isEmpty(coupondetailentity.getPeriodOfValidity()))
                {
                    // flag tickets whose date is zero to three days away
                    int j = DateUtil.daysBetween(coupondetailentity.getPeriodOfValidity(), new Date());
                    // A result of 2 shows the marker, while 4 or -1 hide it.
                    if(j >= 0 && j <= 3)
                        ticketviewholder.timeoutView.setVisibility(View.VISIBLE);
                    else
                        ticketviewholder.timeoutView.setVisibility(View.GONE);
                } else
                {
                    ticketviewholder.timeoutView.setVisibility(View.GONE);
                }
            } else
            {
                DiscountEntity discountentity = ticketentity.getDiscount();
                // Discount rows always use checkBitmap and a fixed use-way label rather than
                // entity data.
                ticketviewholder.couponImage.setImageBitmap(activity.checkBitmap);
                ticketviewholder.titleView.setText(discountentity.getTitle());
                ticketviewholder.expiryView.setText(discountentity.getTime());
                ticketviewholder.useWayView.setText("购买验证");
                if(!TextUtils.isEmpty(discountentity.getTime()))
                {
                    // The discount branch applies the same 0 to 3 rule to the discount's time
                    // string.
                    int i = DateUtil.daysBetween(discountentity.getTime(), new Date());
                    if(i >= 0 && i <= 3)
                        ticketviewholder.timeoutView.setVisibility(View.VISIBLE);
                    else
                        ticketviewholder.timeoutView.setVisibility(View.GONE);
                } else
                {
                    ticketviewholder.timeoutView.setVisibility(View.GONE);
                }
            }
            // A new listener is attached on each bind, so a recycled row opens the ticket at its
            // current position.
            view.setOnClickListener(new TicketItemClickListener(this, position));
        }
        return view;
    }

}
