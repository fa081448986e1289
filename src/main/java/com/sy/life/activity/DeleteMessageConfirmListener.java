/*
 * After the user confirms, logs an analytics event and asks the fragment's messageService to
 * delete the message, passing the current user id and the message id as text. A
 * DeleteMessageCallback receives the result.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

import com.analytics.event.EventTracker;
import com.sy.life.entity.MessageInfoEntity;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.VeloApplication;

final class DeleteMessageConfirmListener implements DialogInterface.OnClickListener {
	private final MessageInfoEntity message;
	final DeleteMessageClickListener parent;
	DeleteMessageConfirmListener(DeleteMessageClickListener parent,
			MessageInfoEntity message1) {
		super();
		this.parent = parent;
		message = message1;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			final int paramInt) {
		EventTracker.onEvent(VeloApplication.getContext(),
				"Event_7_4_3");

		// The server is told this id, but the row removed afterwards is chosen by the fragment's
		// deletePosition, not by this id.
		String messageId = String.valueOf(this.message.getId());
		this.parent.adapter.fragment.messageService.deleteUserMessage(
				new DeleteMessageCallback(this.parent.adapter.fragment),
				AppStatusPrefs.getUserId(), messageId);

	}
}
