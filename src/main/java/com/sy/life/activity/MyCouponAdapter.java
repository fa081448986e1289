/*
 * Supplies MyCouponActivity's coupons list to a ListView. Each row is inflated from
 * my_tickets_item once and its views kept in a CouponViewHolder tag. Entities of type 0 get their
 * brand, title, validity text, coupon type and type icon, plus a timeout marker when today is past
 * the validity date. The activity's isLoading flag decides whether the delete button or the delete
 * image is shown, and each bind attaches a DeleteCouponClickListener for that row.
 */
package com.sy.life.activity;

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

final class MyCouponAdapter extends BaseAdapter {
	final MyCouponActivity activity;
	private LayoutInflater inflater;

	public MyCouponAdapter(MyCouponActivity activity) {
		super();
		this.activity = activity;
		inflater = this.activity.getLayoutInflater();
	}

	public final int getCount() {
		// Reads coupons directly, so it must not be null whenever the list asks for a count.
		return this.activity.coupons.size();
	}

	public final Object getItem(int paramInt) {
		// Returns the TicketEntity itself; getItemId just returns the position.
		return this.activity.coupons.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(final int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		CouponViewHolder holder;
		if (paramView == null) {
			// 第一次创建，创建VIEW
			holder = new CouponViewHolder(this);
			paramView = inflater.inflate(R.layout.my_tickets_item, null);
			holder.brandName = (TextView) paramView.findViewById(R.id.tvBcname);
			holder.title = (TextView) paramView.findViewById(R.id.tvTitle);
			holder.endDate = (TextView) paramView.findViewById(R.id.tvEndDate);
			holder.timeoutImage = ((ImageView) paramView
					.findViewById(R.id.imgTimeout));
			holder.userTypeText = (TextView) paramView
					.findViewById(R.id.tvUserType);
			holder.deleteImage = ((ImageView) paramView
					.findViewById(R.id.ivDelete));
			holder.deleteButton = ((Button) paramView
					.findViewById(R.id.butDelete));
			holder.typeImage = (ImageView) paramView.findViewById(R.id.imgType);
			paramView.setTag(holder);
		} else {
			// VIEw已经存在，直接
			holder = (CouponViewHolder) paramView.getTag();
		}
		// 展示数据到VIEW上
		if (((TicketEntity) this.activity.coupons.get(paramInt)).getType() == 0) {
			// Coupon fields are filled only for type 0 entities; for other types a recycled row
			// keeps the text and images it last showed.
			holder.brandName
					.setText(((TicketEntity) this.activity.coupons
							.get(paramInt)).getCoupon().getBname());
			holder.title.setText(((TicketEntity) this.activity.coupons
					.get(paramInt)).getCoupon().getTitle());
			holder.endDate.setText(((TicketEntity) this.activity.coupons
					.get(paramInt)).getCoupon().getPeriodOfValidity());
			holder.userTypeText.setText(((TicketEntity) this.activity.coupons
					.get(paramInt)).getCoupon().getType());
			// User type 1 gets the show icon; any other value gets the plain coupon icon.
			if (((TicketEntity) activity.coupons.get(paramInt)).getCoupon()
					.getUserType() == 1) {
				holder.typeImage.setImageResource(R.drawable.icon_coupon_show);
			} else {
				holder.typeImage.setImageResource(R.drawable.icon_coupon);
			}
			String validityString = ((TicketEntity) activity.coupons
					.get(paramInt)).getCoupon().getPeriodOfValidity();
			// Both dates are cut to day precision (the list stores validity as "yyyy/MM/dd"). A
			// validity date equal to today parses equal, so after() is false.
			Date validityDate = DateUtil.parse(validityString, "yyyy/MM/dd");
			// Each string is parsed with the same pattern it was written in: slashes for the
			// stored validity, dashes for today.
			String nowDateString = DateUtil.format(new Date(), "yyyy-MM-dd");
			Date nowDate = DateUtil.parse(nowDateString, "yyyy-MM-dd");
			if (nowDate.after(validityDate)) {
				holder.timeoutImage.setVisibility(View.VISIBLE);
			} else {
				holder.timeoutImage.setVisibility(View.GONE);
			}
		}
		// isLoading works as the edit switch here: only while it is true is the delete button,
		// which carries the listener, visible.
		if (activity.isLoading == true) {
			holder.deleteImage.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteImage.setVisibility(View.VISIBLE);
			holder.deleteButton.setVisibility(View.GONE);
		}
		// The listener is replaced on each bind, so a recycled row deletes its current position
		// and not the one it was first created for.
		holder.deleteButton
				.setOnClickListener(new DeleteCouponClickListener(this,
						paramInt));
		return paramView;
	}
}
