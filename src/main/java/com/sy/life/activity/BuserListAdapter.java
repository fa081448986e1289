/*
 * Feeds the activity's dataList to a list view, one row per store showing name, address and phone,
 * and reuses rows through a BuserViewHolder kept in each view's tag.
 */
package com.sy.life.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class BuserListAdapter extends BaseAdapter {
	final BuserListActivity activity;
	
	private LayoutInflater inflater = null;

	public BuserListAdapter(BuserListActivity activity) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	public final int getCount() {
		return activity.dataList.size();
	}

	@Override
	public final Object getItem(final int position) {
		return activity.dataList.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// Rows have no stable id, so the position serves as the id.
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View view = null;
		BuserViewHolder holder = null;
		// A new row is inflated and its three text views are looked up once; a recycled row gets
		// them back from its tag instead of calling findViewById again.
		if (convertView == null) {
			holder = new BuserViewHolder(this);
			view = inflater.inflate(R.layout.buserlist_item, null);
			holder.nameView = (TextView) view.findViewById(R.id.txt_buser_name);
			holder.addressView = (TextView) view.findViewById(R.id.txt_buser_address);
			holder.phoneView = (TextView) view.findViewById(R.id.txt_buser_phone);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (BuserViewHolder) view.getTag();
		}
		// Text is set on both paths because a recycled row still shows the store it displayed
		// before.
		holder.nameView.setText(activity.dataList.get(position).getBusername());
		holder.addressView.setText(activity.dataList.get(position).getAddress());
		holder.phoneView.setText(activity.dataList.get(position).getLinkmpno());

		return view;
	}
}
