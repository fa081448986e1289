/*
 * Closes the menu, then shows a confirm dialog whose positive button is handled by a
 * TicketDeleteConfirmListener built with this listener.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.view.View;

final class TicketDetailDeleteClickListener implements View.OnClickListener {
	final TicketDetailActivity activity;

	TicketDetailDeleteClickListener(TicketDetailActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(View view) {
		// The menu closes before the dialog appears, whichever button is pressed later.
		this.activity.closeMenu();
		// Deletion happens only from the confirm button. Cancel just closes the dialog.
		new AlertDialog.Builder(this.activity.context)
				.setTitle("操作提示")
				.setMessage("确定要删除该优惠券吗")
				.setPositiveButton("确定",
						new TicketDeleteConfirmListener(this))
				.setNegativeButton("取消", null).create().show();
	}
}
