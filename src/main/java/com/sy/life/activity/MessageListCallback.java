/*
 * Applies one page of messages from the server to MyMessageFragment. A refreshing callback first
 * clears the list and resets lastMessageId to "0"; a non-refreshing one appends. An empty refresh
 * switches to the no-data state. Any other result shows the list, appends the new messages, sets
 * hasMore from the page size and removes the loading footer. On error the paging fields are reset,
 * and the fragment shows either the no-data state or the existing list before the error goes to
 * sendRequest.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.MessageInfoEntity;
import com.sy.life.entity.MessageInfoList;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

import java.util.ArrayList;

final class MessageListCallback extends AbstractCallback {
	final MyMessageFragment fragment;
	/**
	 * True for requests sent from onCreateView, false for the next-page request sent from
	 * onScroll.
	 */
	boolean refresh = false;

	public MessageListCallback(MyMessageFragment myMessageFragment,
			boolean paramBoolean) {
		fragment = myMessageFragment;
		refresh = paramBoolean;
	}

	public final void onSuccess(Object paramObject) {

		MessageInfoList infos = ((MessageInfoList) paramObject);
		// The list is cleared before the null check, so a refresh that returns null still empties
		// the old list.
		if (refresh) {
			this.fragment.messages.clear();
			this.fragment.lastMessageId = "0";
		}

		if (infos == null)
			infos = new MessageInfoList();

		if (infos.mMessageInfoList == null) {
			infos.mMessageInfoList = new ArrayList<MessageInfoEntity>();
		}

		// Only a refresh can lead to the no-data view. An empty next-page result takes the other
		// branch, appends nothing and sets hasMore to false.
		if (refresh && infos.mMessageInfoList.size() == 0) {
			this.fragment.loadingLayout.setVisibility(View.VISIBLE);
			this.fragment.listView.setVisibility(View.GONE);
			this.fragment.progressBar.setVisibility(View.GONE);
			this.fragment.noDataText.setText("暂无消息");

			this.fragment.noDataText
					.setBackgroundResource(0);

			this.fragment.rightButton.setVisibility(View.INVISIBLE);

			fragment.rightButton.setBackgroundResource(R.drawable.title_menu);

			// On the first empty load the text is cleared instead of showing the no-data message,
			// and firstLoad is reset so later empty refreshes do show it.
			if (this.fragment.firstLoad) {
				this.fragment.noDataText.setText("");
				this.fragment.firstLoad = false;
			}

			this.fragment.pageIndex = 1;
			this.fragment.hasMore = false;
		} else {
			this.fragment.rightButton.setVisibility(View.VISIBLE);
			this.fragment.rightButton.setBackgroundResource(R.drawable.edit_bg);
			this.fragment.listView.setVisibility(View.VISIBLE);
			this.fragment.loadingLayout.setVisibility(View.GONE);

			// A full page suggests more may exist: 15 returned sets hasMore true, while 14 sets it
			// false, which stops onScroll from asking again.
			if (infos.mMessageInfoList.size() >= 15) {
				this.fragment.hasMore = true;
			} else {
				this.fragment.hasMore = false;
			}

			// Putting pageIndex back to 1 lets onScroll send its next request; onScroll sets it to
			// 0 while a request is pending.
			this.fragment.pageIndex = 1;
			this.fragment.messages.addAll(infos.mMessageInfoList);
			this.fragment.listView.removeFooterView(this.fragment.footerView);
			this.fragment.adapter.notifyDataSetChanged();

		}
	}

	public final void onError(FrameworkException error) {
		this.fragment.pageIndex = 1;
		this.fragment.hasMore = false;

		// With nothing loaded, the first string from requestStrings replaces the list; otherwise
		// the messages already loaded stay visible.
		if (this.fragment.messages.size() == 0) {

			this.fragment.loadingLayout.setVisibility(View.VISIBLE);
			this.fragment.listView.setVisibility(View.GONE);
			this.fragment.progressBar.setVisibility(View.GONE);
			this.fragment.noDataText
					.setText(this.fragment.requestStrings(error)[0]);

			this.fragment.noDataText
					.setBackgroundResource(0);

			if (this.fragment.firstLoad) {
				this.fragment.noDataText.setText("");
				this.fragment.firstLoad = false;
			}
			this.fragment.rightButton.setVisibility(View.INVISIBLE);
			fragment.rightButton.setBackgroundResource(R.drawable.title_menu);
		} else {
			this.fragment.loadingLayout.setVisibility(View.GONE);
			this.fragment.listView.setVisibility(View.VISIBLE);
			this.fragment.rightButton.setVisibility(View.VISIBLE);

			this.fragment.rightButton.setBackgroundResource(R.drawable.edit_bg);
		}
		this.fragment.listView.removeFooterView(this.fragment.footerView);
		this.fragment.sendRequest(error);
	}
}
