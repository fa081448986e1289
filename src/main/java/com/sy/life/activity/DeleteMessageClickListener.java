/*
 * Handles a message row's delete button. It records the row position in the fragment's
 * deletePosition right away, then shows a confirmation dialog whose positive button passes the
 * message to DeleteMessageConfirmListener.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.view.View;

import com.sy.life.entity.MessageInfoEntity;

final class DeleteMessageClickListener implements View.OnClickListener {
	private final int position;
	final MessageAdapter adapter;
	private final MessageInfoEntity message;

	DeleteMessageClickListener(MessageAdapter messageAdapter, int paramInt,
			MessageInfoEntity messageInfoEntity) {
		adapter = messageAdapter;
		position = paramInt;
		this.message = messageInfoEntity;
	}

	public final void onClick(View paramView) {
		// This is set before the dialog opens, so choosing cancel leaves deletePosition pointing
		// at this row until a later delete callback resets it.
		this.adapter.fragment.deletePosition = this.position;

		new AlertDialog.Builder(this.adapter.context)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示信息")
				.setMessage("确认删除该消息?")
				.setPositiveButton("确认", new DeleteMessageConfirmListener(this, message))
				.setNegativeButton("取消", null).create().show();
	}
}
