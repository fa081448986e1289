/*
 * Keeps TicketDetailActivity.currentIndex in step with the pager and redraws the shown ticket.
 */
package com.sy.life.activity;

final class TicketPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final TicketDetailActivity activity;

	TicketPageChangeListener(TicketDetailActivity activity2) {
		this.activity = activity2;
	}

	public final void onPageScrollStateChanged(int i) {
	}

	public final void onPageScrolled(int i, float f, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {
		// The modulo maps pager positions past the end back onto the list; with 3 tickets, page 7
		// gives index 1.
		this.activity.currentIndex = position
				% this.activity.ticketList.size();
		this.activity.showCurrentTicket();
	}
}
