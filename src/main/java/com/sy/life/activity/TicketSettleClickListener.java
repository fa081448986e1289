/*
 * Starts checkout for the discount of the ticket at currentIndex. If that discount's getBuy() is
 * 0, it shows an expired message and stops. Otherwise it closes the menu and opens SettleActivity
 * with the discount's id, title and current price, marked as not coming from the order list.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.sy.life.entity.TicketEntity;

final class TicketSettleClickListener implements View.OnClickListener {
	final TicketDetailActivity activity;

	TicketSettleClickListener(TicketDetailActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(View view) {
		// Only a getBuy() of exactly 0 blocks checkout; any other value goes on.
		if (((TicketEntity) this.activity.ticketList
				.get(this.activity.currentIndex)).getDiscount().getBuy() == 0) {
			this.activity.showMessage("特惠购已过期");
			return;
		}
		this.activity.closeMenu();
		Intent settleIntent = new Intent(this.activity.context,
				SettleActivity.class);
		settleIntent.putExtra("from_my_orders", false);
		settleIntent.putExtra(
				"discount_id",
				((TicketEntity) this.activity.ticketList
						.get(this.activity.currentIndex))
						.getDiscount().getId());
		settleIntent.putExtra(
				"discount_title",
				((TicketEntity) this.activity.ticketList
						.get(this.activity.currentIndex))
						.getDiscount().getTitle());
		settleIntent.putExtra(
				"discount_price",
				((TicketEntity) this.activity.ticketList
						.get(this.activity.currentIndex))
						.getDiscount().getCurrent());
		this.activity.startActivity(settleIntent);
	}
}
