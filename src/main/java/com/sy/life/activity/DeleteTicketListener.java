/*
 * When its dialog button is pressed, stores the chosen position in the fragment's selectedIndex,
 * shows a progress dialog and asks ticketService to delete the coupon of the ticket at that
 * position for the current user.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

import com.sy.life.entity.TicketEntity;
import com.sy.life.util.AppStatusPrefs;

final class DeleteTicketListener implements android.content.DialogInterface.OnClickListener {
	
	DeleteTicketListener(DeleteClickListener listener,
			int pos) {
		owner = listener;
		position = pos;
	}

	final DeleteClickListener owner;
	private final int position;

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		com.a.a.a.a(owner.adapter.fragment.getActivity(), "Event_7_9_2");
		owner.adapter.fragment.selectedIndex = position;
		MyTicketsFragment.showProgressDialog(owner.adapter.fragment, "操作提示", "正在删除数据,请稍候...");
		// position must still index tickets and that entry must be a TicketEntity, or this call
		// throws.
		owner.adapter.fragment.ticketService.deleteCoupon(new TicketsDeleteCallback(
				owner.adapter.fragment),
				AppStatusPrefs.getUserId(),
				((TicketEntity) owner.adapter.fragment.tickets.get(position))
						.getCoupon().getEid());
	}

}
