/*
 * Supplies rows for the category ListView from the fragment's categories list, which it reads
 * directly on every call. Each row shows a name and a white or highlighted background, depending
 * on the entity's click flag. Each row also gets a click listener bound to its position, which
 * updates the selection through the same fragment.
 */
package com.sy.life.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.entity.CategoryEntity;

final class CategoryListAdapter extends BaseAdapter {
	final CookingCategoryFragment fragment;
	private LayoutInflater inflater;

	public CategoryListAdapter(CookingCategoryFragment fragment) {
		super();
		this.fragment = fragment;
		// The fragment must already be attached, because its activity supplies the inflater;
		// CookingCategoryFragment creates this adapter in onCreate.
		this.inflater = fragment.getActivity().getLayoutInflater();
	}

	@Override
	public final int getCount() {
		return fragment.categories.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the entity; code that needs the category reads
		// fragment.categories.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CategoryListViewHolder holder = null;

		// A recycled view keeps its holder in the tag, so the findViewById lookups run only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.category_list_item, null);
			holder = new CategoryListViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.txt_category_name);
			holder.background = (LinearLayout) convertView
					.findViewById(R.id.layout_category_bg);
			convertView.setTag(holder);
		} else {
			holder = (CategoryListViewHolder) convertView.getTag();
		}

		holder.nameView.setText(((CategoryEntity)fragment.categories.get(position)).getName());

		// Reset to white first, because a recycled view may still carry the highlight of a
		// previously selected row.
		holder.background.setBackgroundColor(Color.WHITE);
		if (((CategoryEntity)fragment.categories.get(position)).isClick()) {
			holder.background.setBackgroundColor(fragment.getResources().getColor(
					R.color.fragment_item_selected));
		}
		// A new listener on every bind ties the click to this row's current position.
		holder.background.setOnClickListener(new CategoryItemClickListener(this, position));

		return convertView;
	}
}
