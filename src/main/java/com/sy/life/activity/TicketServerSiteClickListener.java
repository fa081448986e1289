/*
 * Opens ServerSiteActivity from TicketDetailActivity on each click, with no extras and without
 * waiting for a result.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

final class TicketServerSiteClickListener implements View.OnClickListener {
	final TicketDetailActivity activity;

	TicketServerSiteClickListener(TicketDetailActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(View view) {
		Intent serverSiteIntent = new Intent(this.activity.context,
				ServerSiteActivity.class);
		this.activity.startActivity(serverSiteIntent);
	}
}
