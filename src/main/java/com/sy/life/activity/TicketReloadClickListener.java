/*
 * Calls hideGrantDialog on the owning TicketDetailActivity whenever the view is clicked.
 */
package com.sy.life.activity;

import android.view.View;

final class TicketReloadClickListener implements View.OnClickListener {
	final TicketDetailActivity activity;

	TicketReloadClickListener(TicketDetailActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(View view) {
		this.activity.hideGrantDialog();
	}
}
