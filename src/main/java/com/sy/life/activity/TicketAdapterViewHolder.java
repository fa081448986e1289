/*
 * Holds the nine views of one ticket row, plus a reference back to the TicketAdapter given at
 * construction.
 */
package com.sy.life.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class TicketAdapterViewHolder{
	TextView nameView;
	TextView dateView;
	ImageView statusView;
	Button useButton;
	ImageView arrowView;
	TextView priceView;
	ImageView qrView;
	TextView countView;
	ImageView logoView;
	
	final TicketAdapter adapter;
	
	TicketAdapterViewHolder(
			TicketAdapter ticketAdapter) {
		adapter = ticketAdapter;
	}
}
