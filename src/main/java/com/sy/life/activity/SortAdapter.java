/*
 * Renders the fragment's sortItems as a list of names, reusing rows through a SortViewHolder tag.
 * The item whose click flag is set is drawn in the selected color, and each row gets a
 * SortItemClickListener for its position.
 */
package com.sy.life.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.life.entity.SortEntity;

final class SortAdapter extends BaseAdapter {
	// Fragment的引用
	final SortFragment fragment;
	// 当前渲染ListView所持有的LayoutInflater
	private LayoutInflater inflater;

	/**
	 * 构造方法
	 * 
	 * @param contextFragment
	 *            Fragment的引用
	 */
	public SortAdapter(final SortFragment contextFragment) {
		fragment = contextFragment;
		// The fragment must be attached when this runs, since getActivity() is dereferenced;
		// SortFragment builds the adapter in onCreate.
		inflater = fragment.getActivity().getLayoutInflater();
	}

	@Override
	public final int getCount() {
		// Reads the shared list on each call, so a replaced or changed sortItems shows up on the
		// next notifyDataSetChanged.
		return this.fragment.sortItems.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself rather than the entity; callers read the entity from
		// sortItems.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 获取单项的View对象
		SortViewHolder holder;
		// A new row and holder are made only when there is no view to recycle.
		if (convertView == null) {
			// 填充单项布局
			convertView = inflater.inflate(R.layout.category_list_item, null);

			// 包装单项对象
			holder = new SortViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_category_name);
			holder.bgLayout = (LinearLayout) convertView.findViewById(R.id.layout_category_bg);

			// 设置标签
			convertView.setTag(holder);
		} else {
			// 获取已有ListView项的标签
			holder = (SortViewHolder) convertView.getTag();
		}

		// 设置排序名
		holder.nameView.setText(((SortEntity) fragment.sortItems.get(position)).getName());
		// 设置排序名的文字颜色
		holder.nameView.setTextColor(Color.GRAY);
		// Gray was set just before, so a recycled row that last showed the selected item is reset
		// before this check.
		if (((SortEntity) fragment.sortItems.get(position)).isClick()) {
			holder.nameView.setTextColor(fragment.getResources().getColor(R.color.fragment_item_selected_text_color));
		}
		// 设置排序项被点击事件。
		holder.bgLayout.setOnClickListener(new SortItemClickListener(this, position));

		return convertView;
	}
}
