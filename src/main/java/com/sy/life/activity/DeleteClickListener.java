/*
 * Asks for confirmation before deleting one ticket row, using the activity of the adapter's
 * fragment as the dialog context. Confirming passes this listener and the row position to a
 * DeleteTicketListener. Cancelling has no listener and only closes the dialog.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	
	DeleteClickListener(TicketAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final TicketAdapter adapter;
	private final int position;
	@Override
	public void onClick(View v) {
		AlertDialog dialog = new AlertDialog.Builder(adapter.fragment.getActivity())
		.setTitle("操作提示")
		.setMessage("确定要删除该优惠券吗")
      .setPositiveButton("确定", new DeleteTicketListener(this, position))
      .setNegativeButton("取消", null)
      .create();
		dialog.show();
	}
	
}
