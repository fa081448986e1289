/*
 * Lists CategoryFragment's first-level areas, highlights the one whose click flag is set and gives
 * each row a CategoryClickListener bound to its position.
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

final class CategoryAdapter extends BaseAdapter {
	final CategoryFragment fragment;

	private LayoutInflater inflater;

	public CategoryAdapter(CategoryFragment fragment) {
		super();
		this.fragment = fragment;
		inflater = fragment.getActivity().getLayoutInflater();
	}
	
	@Override
	public final int getCount() {
		return fragment.areaList.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the AreaEntity at that position.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		CategoryViewHolder holder = null;
		// A row is inflated and bound only when no recycled view is offered; otherwise the holder
		// comes from the view's tag.
		if (convertView == null) {
			view = inflater.inflate(R.layout.category_list_item, null);
			holder = new CategoryViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.txt_category_name);
			holder.bgLayout = (LinearLayout) view.findViewById(R.id.layout_category_bg);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CategoryViewHolder) view.getTag();
		}
		holder.nameView.setText(((AreaEntity) fragment.areaList.get(position)).getName());
		// The background is reset to white first, so a recycled row that was highlighted loses
		// that colour when its new area is not selected.
		holder.bgLayout.setBackgroundColor(Color.WHITE);
		
		// 设定item选中状态
		if (((AreaEntity) fragment.areaList.get(position)).isClick()) {
			holder.bgLayout.setBackgroundColor(fragment.getResources().getColor(R.color.fragment_item_selected));
		}
		
		// A new listener is attached on every bind because a recycled row may now stand at a
		// different position.
		holder.bgLayout.setOnClickListener(new CategoryClickListener(this, position));
		return view;
	}
}
