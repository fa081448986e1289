/*
 * Caches the views of one coupon row, so MyCouponAdapter.getView can rebind a recycled row without
 * looking each view up again.
 */
package com.sy.life.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class CouponViewHolder {
	// 品牌名
	TextView brandName;
	// 优惠券类型
	TextView userTypeText;
	//优惠券用户类型
	ImageView typeImage;
	// 优惠券名
	TextView title;
	// 优惠券的过期时间
	TextView endDate;
	/**
	 * MyCouponAdapter makes this visible when today is later than the coupon's validity date.
	 */
	ImageView timeoutImage;
	ImageView deleteImage;
	Button deleteButton;
	final MyCouponAdapter adapter;

	CouponViewHolder(MyCouponAdapter couponAdapter) {
		adapter = couponAdapter;
	}
}
