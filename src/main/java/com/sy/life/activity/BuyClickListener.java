/*
 * Handles the main buy button of a DiscountFragment: when the discount's buy flag is 0 it shows
 * the expired message, otherwise it opens SettleActivity carrying the discount's id, title and
 * current price.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

final class BuyClickListener implements View.OnClickListener {
	/**
	 * 持有者
	 */
	final DiscountFragment fragment;

	BuyClickListener(DiscountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Only a flag of exactly 0 blocks; any other value goes on to settlement.
		if (fragment.discount.getBuy() == 0) {
			// 特惠购已过期
			fragment.showMessage("特惠购已过期");
		} else {
			Intent intent = new Intent(fragment.getActivity(), SettleActivity.class);
			// 不是从我的订单页面进入结算页的
			intent.putExtra("from_my_orders", false);

			// 设置ID
			intent.putExtra("discount_id", fragment.discount.getId());

			// 设置标题
			intent.putExtra("discount_title", fragment.discount.getTitle());

			// 设置价格
			intent.putExtra("discount_price", fragment.discount.getCurrent());

			// 跳转结算页
			fragment.startActivity(intent);
		}

	}

}
