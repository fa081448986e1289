package com.sy.life.activity;

import android.view.View;

final class TicketBackClickListener implements View.OnClickListener {
  final TicketDetailView ticketView;

  TicketBackClickListener(TicketDetailView paramTicketDetailView)
  {
    this.ticketView = paramTicketDetailView;
  }

  public final void onClick(View paramView)
  {
    // Back calls access$1600, the same call the delete callback makes.
    HorizontalHomeActivity.access$1600(this.ticketView.activity);
  }
}
