/*
 * Opens TicketDetailActivity for a tapped coupon, passing the tapped index, the "my_coupon" type
 * and the whole coupons list so the detail screen can find the entry.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final MyCouponActivity owner;

    CouponItemClickListener(MyCouponActivity myCouponActivity) {
        owner = myCouponActivity;
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        Intent localIntent = new Intent(owner, TicketDetailActivity.class);
        localIntent.putExtra("index", paramInt);
        localIntent.putExtra("intent_type", "my_coupon");
        localIntent.putExtra("ticket_list", owner.coupons);
        owner.startActivity(localIntent);
    }
}
