/*
 * Lists the sub-areas of SubCategoryFragment's current area, shows the selected one in the
 * highlight text colour and gives each row a SubCategoryClickListener bound to its position.
 */
package com.sy.life.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.entity.AreaEntity;

final class SubCategoryAdapter extends BaseAdapter {
	final SubCategoryFragment fragment;

	private LayoutInflater inflater;

	public SubCategoryAdapter(SubCategoryFragment fragment) {
		super();
		this.fragment = fragment;
		inflater = fragment.getActivity().getLayoutInflater();
	}
	
	@Override
	public final int getCount() {
		// Reads the fragment's list on each call, so a list replaced through setSubAreas shows on
		// the next redraw.
		return fragment.subAreas.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position, not the AreaEntity at it.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		SubCategoryViewHolder holder = null;
		if (convertView == null) {
			view = inflater.inflate(R.layout.category_second_list_item, null);
			holder = new SubCategoryViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.txt_category_second_name);
			holder.bgLayout = (LinearLayout) view.findViewById(R.id.layout_category_second_bg);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (SubCategoryViewHolder) view.getTag();
		}
		holder.nameView.setText(((AreaEntity)fragment.subAreas.get(position)).getName());
		// Gray is set first so a recycled row does not keep the highlight colour of the sub-area
		// it showed before.
		holder.nameView.setTextColor(Color.GRAY);
		
		// 设置二级商圈选中状态
		if (((AreaEntity)fragment.subAreas.get(position)).isClick()) {
			holder.nameView.setTextColor(fragment.getResources().getColor(R.color.fragment_item_selected_text_color));
		}
		
		// Rebound on every call because a recycled row can move to another position.
		holder.bgLayout.setOnClickListener(new SubCategoryClickListener(this, position));
		
		return view;
	}
}
