/*
 * Binds SquareMerchantListActivity.merchants into near_by_item rows. The row count is read from
 * the activity's list, so that list must change before notifyDataSetChanged is called. getView
 * recycles rows through a MerchantViewHolder stored as the view tag. Type 2 entries show an arrow
 * and the address. Other entries show coupon, print and group badges from flag fields, plus a
 * coupon or keyword line, and every non-null entry loads its logo.
 */
package com.sy.life.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.life.entity.BuserSimpleEntity;

final class SquareMerchantAdapter extends BaseAdapter {
	final SquareMerchantListActivity activity;
	private LayoutInflater inflater;

	public SquareMerchantAdapter(SquareMerchantListActivity activity2) {
		this.activity = activity2;
		this.inflater = activity2.getLayoutInflater();
	}

	public final int getCount() {
		return this.activity.merchants.size();
	}

	/**
	 * Returns the boxed position rather than the merchant entity, so position 2 yields Integer 2.
	 */
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View convertView, ViewGroup viewGroup) {
		MerchantViewHolder merchantViewHolder;
		// A row is inflated only when the list offers no recycled view. The holder is stored as
		// the tag so that later passes skip the view lookups.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.near_by_item, null);
			merchantViewHolder = new MerchantViewHolder(this);
			merchantViewHolder.headImage = (ImageView) convertView
					.findViewById(R.id.img_head_portrait);
			merchantViewHolder.arrowImage = (ImageView) convertView
					.findViewById(R.id.btnDichanRight);
			merchantViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.txt_name);
			merchantViewHolder.addressText = (TextView) convertView
					.findViewById(R.id.txt_address);
			merchantViewHolder.gouImage = (ImageView) convertView
					.findViewById(R.id.iv_gou);
			merchantViewHolder.yinImage = (ImageView) convertView
					.findViewById(R.id.iv_yin);
			merchantViewHolder.jiImage = (ImageView) convertView
					.findViewById(R.id.iv_ji);
			merchantViewHolder.quanImage = (ImageView) convertView
					.findViewById(R.id.iv_quan);
			convertView.setTag(merchantViewHolder);
		} else {
			merchantViewHolder = (MerchantViewHolder) convertView.getTag();
		}
		BuserSimpleEntity buserSimpleEntity = (BuserSimpleEntity) this.activity.merchants
				.get(position);
		// A null entry leaves the row showing whatever it was last bound to.
		if (buserSimpleEntity != null) {
			merchantViewHolder.nameText.setText(buserSimpleEntity.getBusername());
			// A recycled row may still carry the state of a merchant of the other type, so this
			// branch hides all four badges and shows the arrow.
			if (buserSimpleEntity.getType().equals("2")) {
				merchantViewHolder.gouImage.setVisibility(View.GONE);
				merchantViewHolder.jiImage.setVisibility(View.GONE);
				merchantViewHolder.quanImage.setVisibility(View.GONE);
				merchantViewHolder.yinImage.setVisibility(View.GONE);
				merchantViewHolder.arrowImage.setVisibility(View.VISIBLE);
				merchantViewHolder.addressText.setText(buserSimpleEntity.getAddress());
			} else {
				merchantViewHolder.arrowImage.setVisibility(View.GONE);
				// A badge counts as set only for the exact string 1, and any other value hides it.
				if (buserSimpleEntity.getShowcoupon().equals("1")) {
					merchantViewHolder.quanImage.setVisibility(View.VISIBLE);
				} else {
					merchantViewHolder.quanImage.setVisibility(View.GONE);
				}
				if (buserSimpleEntity.getPrintcoupon().equals("1")) {
					merchantViewHolder.yinImage.setVisibility(View.VISIBLE);
				} else {
					merchantViewHolder.yinImage.setVisibility(View.GONE);
				}
				if (buserSimpleEntity.getIsGroup().equals("1")) {
					merchantViewHolder.gouImage.setVisibility(View.VISIBLE);
				} else {
					merchantViewHolder.gouImage.setVisibility(View.GONE);
				}
				// The second line prefers the first coupon text and falls back to the keyword when
				// that text is null or empty.
				if (!TextUtils.isEmpty(buserSimpleEntity.getFirstcoupon())) {
					merchantViewHolder.addressText.setText(buserSimpleEntity.getFirstcoupon());
				} else {
					merchantViewHolder.addressText.setText(buserSimpleEntity.getKeyword());
				}
			}
			// The logo loads for both types through the activity's shared image loader, which
			// SquareScrollListener pauses during flings.
			this.activity.imageLoader.loadImage(buserSimpleEntity.getLogoimg(),
					merchantViewHolder.headImage);
		}
		return convertView;
	}
}
