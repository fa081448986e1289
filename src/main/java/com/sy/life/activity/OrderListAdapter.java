/*
 * Fills the order list rows from the fragment's shared orderList: each row shows the order number,
 * the first product name, a status label and the pay date. Recycled rows reuse an OrderViewHolder
 * stored as the view's tag, so the four TextView lookups run once per inflated row.
 */
package com.sy.life.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sy.life.entity.Orderinfo;
import com.sy.life.entity.OrderProductInfo;

import java.util.List;

final class OrderListAdapter extends BaseAdapter {
	final OrderListFragment fragment;
	private LayoutInflater inflater;

	/**
	 * 构造函数
	 * @param fragment 订单列表所在的Fragment
	 */
	 public OrderListAdapter(OrderListFragment fragment, Context context) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// The row count follows orderList directly, so whoever changes the list must call
		// notifyDataSetChanged afterwards.
		return fragment.orderList.size();
	}

	@Override
	public final Object getItem(int location) {
		return location;
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_order_list_item, null);
			holder = new OrderViewHolder();
			holder.idText = (TextView) convertView.findViewById(R.id.tv_id);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		// Rows map one-to-one onto orderList, which must hold Orderinfo objects.
		Orderinfo info = (Orderinfo) fragment.orderList.get(position);
		holder.idText.setText(info.getOrderno());
		List productInfos = info.getProductInfos();
		String name = "";
		// One product shows its name; two or more show the first name followed by "  等商品"; no
		// products leave the name empty.
		if (productInfos.size() > 0) {
			name = ((OrderProductInfo) productInfos.get(0)).getName();
			if (productInfos.size() > 1) {
				name = name + "  " + "等商品";
			}
		}
		holder.nameText.setText(name);

		String status;
		// Status "1" means unpaid, "2" means paid with the pay type in brackets, and any other
		// value means unpaid with the timed-out note.
		if ("1".equals(info.getStatus())) {
			status = "未支付";
		} else if ("2".equals(info.getStatus())) {
			status = String.format("%s(%s)", "已支付", info.getPaytype());
		} else {
			status = String.format("%s(%s)", "未支付", "超时关闭");
		}
		holder.stateText.setText(status);

		// formatToDate returns an empty string when paytime does not parse as a 14-character
		// timestamp, which leaves the time blank.
		holder.timeText.setText(DateFormatUtils.formatToDate(info.getPaytime()));

		return convertView;
	}
}
