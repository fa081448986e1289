/*
 * Finishes a message deletion for MyMessageFragment. When the server reports flagDelete, it
 * removes the message at deletePosition, resets that index to -1, saves the new message count and
 * refreshes the list. When the list becomes empty it hides the edit button and shows an empty-list
 * message. Errors also reset deletePosition and are passed to the fragment's sendRequest.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.DelUserMessage;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.DatabaseException;
import net.pridera.framework.exception.FrameworkException;

final class DeleteMessageCallback extends AbstractCallback {
	final MyMessageFragment fragment;

	DeleteMessageCallback(MyMessageFragment myMessageFragment) {
		this.fragment = myMessageFragment;
	}

	public final void onSuccess(Object paramObject) {
		boolean flagDelete = ((DelUserMessage) paramObject).flagDelete;
		// With a false flag, both the list and deletePosition stay as they were.
		if (!flagDelete)
			return;

		this.fragment.messages.remove(this.fragment.deletePosition);
		// -1 means no row is waiting to be deleted.
		this.fragment.deletePosition = -1;
		// A failure to save the count is only printed, and the removal and refresh still take
		// effect.
		try {
			this.fragment.dataService
					.saveMessageCount(this.fragment.messages.size());
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		this.fragment.adapter.notifyDataSetChanged();

		if (this.fragment.messages.size() == 0) {
			this.fragment.rightButton.setVisibility(View.INVISIBLE);

			fragment.rightButton.setBackgroundResource(R.drawable.title_menu);

			this.fragment.showMessage("您暂时还没有消息!");
		}
	}

	public final void onError(FrameworkException paramFrameworkException) {
		this.fragment.deletePosition = -1;
		this.fragment.adapter.notifyDataSetChanged();
		this.fragment.sendRequest(paramFrameworkException);
	}
}
