/*
 * Supplies rows for the second-level ListView from the owning SecondTypeFragment's secondTypes
 * list, read directly on every call. A row shows the item name in gray, or in the selected text
 * color when the entity's click flag is set. Each row's background gets a
 * SecondTypeItemClickListener bound to its position.
 */
package com.sy.life.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.entity.SecondTypeEntity;

final class SecondTypeAdapter extends BaseAdapter {

	final SecondTypeFragment fragment;
	private LayoutInflater inflater;

	public SecondTypeAdapter(SecondTypeFragment fragment) {
		super();
		this.fragment = fragment;
		// Needs the fragment attached to an activity; SecondTypeFragment builds this adapter in
		// its onCreate.
		inflater = this.fragment.getActivity().getLayoutInflater();
	}

	@Override
	public final int getCount() {
		return fragment.secondTypes.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the entity.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SecondTypeViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.category_second_list_item,
					null);
			holder = new SecondTypeViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.txt_category_second_name);
			holder.background = (LinearLayout) convertView
					.findViewById(R.id.layout_category_second_bg);

			convertView.setTag(holder);
		} else {
			holder = (SecondTypeViewHolder) convertView.getTag();
		}
		holder.nameView.setText(((SecondTypeEntity)fragment.secondTypes.get(position)).getName());

		// Gray is set first so that a recycled view does not keep another row's highlight color.
		holder.nameView.setTextColor(Color.GRAY);
		if (((SecondTypeEntity)fragment.secondTypes.get(position)).isClick()) {
			holder.nameView.setTextColor(fragment.getResources().getColor(
					R.color.fragment_item_selected_text_color));
		}
		// A new listener on every bind ties the click to this row's current position.
		holder.background
				.setOnClickListener(new SecondTypeItemClickListener(this, position));
		return convertView;
	}
}
