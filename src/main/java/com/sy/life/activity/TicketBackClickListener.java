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
    // Back calls showTagLayout, the same call the delete callback makes.
    HorizontalHomeActivity.showTagLayout(this.ticketView.activity);
  }
}
