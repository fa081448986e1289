/*
 * Binds fragment.tickets to the coupon list rows, reading the fragment's list and editMode
 * directly on every call, so callers change those fields and then call notifyDataSetChanged. Rows
 * are cached through a TicketAdapterViewHolder kept in the view tag. Type 0 entries show the
 * coupon's name, title, validity, usage text, status icon and expiry hint; other types get blanked
 * views, because a recycled row may still hold a type 0 coupon. In edit mode each row chooses
 * between the arrow and the delete button, and each bind gives the button a DeleteClickListener
 * for its position.
 */
package com.sy.life.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.life.entity.TicketEntity;

import net.pridera.framework.util.DateUtil;

import java.util.Date;

/**
 * 优惠条目适配器
 */
final class TicketAdapter extends BaseAdapter {
	/**
	 * Taken from the host activity in the constructor, so the fragment must already be attached
	 * when the adapter is built, as it is in onCreateView.
	 */
	private LayoutInflater mInflater;
	
    public TicketAdapter(MyTicketsFragment myTicketsFragment) {
    	this.fragment = myTicketsFragment;
    	mInflater = myTicketsFragment.getActivity().getLayoutInflater();
    }
    
	final MyTicketsFragment fragment;

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// tickets is created in onCreate, which runs before onCreateView builds this adapter, so
		// it is non-null here.
		return fragment.tickets.size();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(final int position) {
		return fragment.tickets.get(position);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(final int position) {
		// The id is the position, which TicketsItemClickListener relies on when passing "index".
		return position;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		TicketAdapterViewHolder holder;
		// A fresh row inflates my_tickets_item and caches its nine child views; a recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			holder = new TicketAdapterViewHolder(this);
			convertView = mInflater.inflate(R.layout.my_tickets_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tvBcname);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tvTitle);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tvEndDate);
			holder.logoView = (ImageView) convertView
					.findViewById(R.id.imgTimeout);
			holder.countView = (TextView) convertView
					.findViewById(R.id.tvUserType);
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.ivDelete);
			holder.useButton = (Button) convertView
					.findViewById(R.id.butDelete);
			holder.statusView = (ImageView) convertView
					.findViewById(R.id.imgType);
			holder.qrView = (ImageView) convertView
					.findViewById(R.id.imgValue);
			convertView.setTag(holder);
		} else {
			holder = (TicketAdapterViewHolder) convertView.getTag();
		}
		// Only type 0 entries fill these views. For other types they are cleared or hidden.
		if (((TicketEntity) fragment.tickets.get(position)).getType() == 0) {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.nameView.setText(((TicketEntity) fragment.tickets.get(position))
					.getCoupon().getBname());// 商品名称
			holder.priceView.setText(((TicketEntity) fragment.tickets.get(position))
					.getCoupon().getTitle());
			holder.dateView.setText(((TicketEntity) fragment.tickets.get(position))
					.getCoupon().getPeriodOfValidity());// 有效期
			holder.countView.setText("使用方式:"
					+ ((TicketEntity) fragment.tickets.get(position)).getCoupon()
							.getType());

			// tradeType 1 hides the QR image and picks the status icon by userType: 2 gives the
			// print icon, and 1 or any other value gives the show icon.
			if (((TicketEntity) fragment.tickets.get(position)).getCoupon()
					.getTradeType() == 1) {
				holder.qrView.setVisibility(View.INVISIBLE);
				// 根据使用类型显示不同图标
				if (((TicketEntity) fragment.tickets.get(position)).getCoupon()
						.getUserType() == 1) {
					holder.statusView
							.setImageResource(R.drawable.icon_coupon_show);
				} else if (((TicketEntity) fragment.tickets.get(position))
						.getCoupon().getUserType() == 2) {
					holder.statusView
							.setImageResource(R.drawable.icon_coupon_print);
				} else {
					holder.statusView
							.setImageResource(R.drawable.icon_coupon_show);
				}
			} else {
				// Any other tradeType shows the QR image with the show icon.
				holder.qrView.setVisibility(View.VISIBLE);
				holder.statusView
						.setImageResource(R.drawable.icon_coupon_show);
			}

			// 三天内到期时显示提示
			if (!TextUtils.isEmpty(((TicketEntity) fragment.tickets.get(position))
					.getCoupon().getPeriodOfValidity())) {
				// The logo shows when daysFromNow is 0 to 3 inclusive. An empty validity text
				// hides the logo.
				final int daysFromNow = DateUtil.daysBetween(
						((TicketEntity) fragment.tickets.get(position)).getCoupon()
								.getPeriodOfValidity(), new Date());
				if (daysFromNow >= 0 && daysFromNow <=3) {
					holder.logoView.setVisibility(View.VISIBLE);
				} else {
					holder.logoView.setVisibility(View.GONE);
				}
			} else {
				holder.logoView.setVisibility(View.GONE);
			}
		} else {
			// Every view the type 0 branch sets is reset here, so a recycled row never keeps an
			// earlier coupon's text or icons.
			holder.statusView.setVisibility(View.INVISIBLE);
			holder.qrView.setVisibility(View.INVISIBLE);
			holder.logoView.setVisibility(View.GONE);
			holder.nameView.setText("");
			holder.priceView.setText("");
			holder.dateView.setText("");
			holder.countView.setText("");
		}
		// In edit mode, an isdel of 0 keeps the arrow and hides the delete button; any other isdel
		// swaps them.
		if (fragment.editMode) {
			if (((TicketEntity) fragment.tickets.get(position)).getCoupon()
					.getIsdel() == 0) {// 无法删除

				holder.arrowView.setVisibility(View.VISIBLE);
				holder.useButton.setVisibility(View.INVISIBLE);
			} else {
				holder.arrowView.setVisibility(View.INVISIBLE);
				holder.useButton.setVisibility(View.VISIBLE);
			}
		} else {
			// Outside edit mode each bind also puts rightButton back to the edit image, so
			// clearing editMode elsewhere shows once the rows rebind.
			fragment.rightButton.setBackgroundResource(R.drawable.edit_bg);
			holder.arrowView.setVisibility(View.VISIBLE);
			holder.useButton.setVisibility(View.INVISIBLE);
		}

		// A new listener on each bind keeps a recycled row's button tied to its current position.
		holder.useButton.setOnClickListener(new DeleteClickListener(this, position));           

		return convertView;
	}

	
}
