package com.sy.life.activity;

import android.content.DialogInterface;

import com.analytics.event.EventTracker;
import com.sy.life.entity.TicketEntity;
import com.sy.life.util.AppStatusPrefs;

final class TicketDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	final TicketDetailDeleteClickListener owner;

	TicketDeleteConfirmListener(TicketDetailDeleteClickListener ticketDeleteClickListener2) {
		owner = ticketDeleteClickListener2;
	}

	/**
	 * Logs the event and shows the progress dialog before the request starts.
	 */
	public final void onClick(DialogInterface dialogInterface, int i) {
		EventTracker.onEvent(owner.activity.context, "Event_7_9_2");
		TicketDetailActivity.showProgress(owner.activity, "操作提示", "正在删除数据,请稍候...");
		// The coupon id is read at confirm time, so it follows currentIndex as it stands then.
		// TicketDetailDeleteCallback receives the outcome.
		owner.activity.couponService
				.deleteCoupon(new TicketDetailDeleteCallback(
						owner.activity),
						AppStatusPrefs.getUserId(),
						((TicketEntity) owner.activity.ticketList
								.get(owner.activity.currentIndex))
								.getCoupon().getEid());
	}
}
