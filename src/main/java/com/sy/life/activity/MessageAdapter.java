/*
 * Binds the fragment's messages list to the message ListView, reading the fragment's fields on
 * every call. Each row shows the sender name, the message text, the creation time formatted to the
 * minute, and an image loaded through the fragment's imageLoader. The delete button is visible
 * only while the fragment's editMode is true.
 */
package com.sy.life.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.life.entity.MessageInfoEntity;


final class MessageAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	final MyMessageFragment fragment;

	public MessageAdapter(MyMessageFragment fragment3, Context context) {
		super();
		this.fragment = fragment3;
		this.context = context;
		this.inflater = LayoutInflater
				.from(context);
	}

	/**
	 * A null messages list is treated as zero rows.
	 */
	public final int getCount() {
		int i;
		if (this.fragment.messages != null)
			i = this.fragment.messages.size();
		else
			i = 0;

		return i;
	}

	/**
	 * Returns the position itself, not the message; other code reads messages straight from
	 * fragment.messages.
	 */
	public final Object getItem(int paramInt) {
		return paramInt;
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {

		MessageViewHolder holder;
		// A null convertView gets a newly inflated row with a holder stored as its tag. A recycled
		// view reuses its tag, so every field below must be set again on each bind.
		if (paramView == null) {
			paramView = this.inflater.inflate(
					R.layout.my_message_fragment_item,
					null);
			holder = new MessageViewHolder(this);
			holder.icon = ((ImageView) paramView
					.findViewById(R.id.img_message_url));

			holder.title = ((TextView) paramView
					.findViewById(R.id.txt_message_title));
			holder.content = ((TextView) paramView
					.findViewById(R.id.txt_message_content));
			holder.time = ((TextView) paramView
					.findViewById(R.id.txt_message_time));
			holder.deleteButton = ((Button) paramView
					.findViewById(R.id.btn_delete));

			paramView.setTag(holder);
		} else {
			holder = ((MessageViewHolder) paramView.getTag());
		}

		MessageInfoEntity message = ((MessageInfoEntity) this.fragment.messages
				.get(paramInt));

		holder.title.setText(message.getOpUserName());
		holder.content.setText(message.getMessage());
		holder.time.setText(DateFormatUtils.formatToMinute(message.getCreateDate()));

		this.fragment.imageLoader.loadImage(
				message.getImg(), holder.icon);

		// A new listener is set on each bind so it captures this row's position and message. A
		// hidden (GONE) button keeps any older listener but cannot receive clicks.
		if (this.fragment.editMode) {
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.deleteButton
					.setOnClickListener(new DeleteMessageClickListener(this,
							paramInt, message));
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}

		return paramView;
	}

}
