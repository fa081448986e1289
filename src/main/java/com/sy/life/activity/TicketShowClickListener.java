package com.sy.life.activity;

import android.view.View;

final class TicketShowClickListener implements View.OnClickListener {
	final TicketDetailActivity activity;

	TicketShowClickListener(TicketDetailActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(View view) {
		this.activity.closeMenu();
		// The height is read before showGrantDialog runs. It is 0 if the layout has not been measured
		// yet.
		this.activity.slideDistance = this.activity.grantDialogLayout
				.getHeight();
		TicketDetailActivity.showGrantDialog(this.activity);
	}
}
