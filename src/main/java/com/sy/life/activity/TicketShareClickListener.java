package com.sy.life.activity;

import android.app.AlertDialog;
import android.view.View;

import com.analytics.event.EventTracker;
import com.sy.life.util.VeloApplication;

final class TicketShareClickListener implements View.OnClickListener {
	final TicketDetailActivity activity;

	TicketShareClickListener(TicketDetailActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(View view) {
		// The event is logged before the menu closes. The chosen share option goes to
		// TicketShareDialogListener, with choices from merchant_detail_share.
		EventTracker.onEvent(VeloApplication.getContext(), "Event_5_14_6");
		this.activity.closeMenu();
		new AlertDialog.Builder(this.activity.context)
				.setTitle("分享")
				.setItems(R.array.merchant_detail_share,
						new TicketShareDialogListener(this))
				.create().show();
	}
}
