/*
 * Opens SettleActivity to pay the fragment's current order, passing from_my_orders, the order
 * number as trade_num and the unparsed sum string as amount. Calling startActivityForResult on the
 * fragment, with request code 0, routes the result back to the fragment.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PayClickListener implements View.OnClickListener {
	     PayClickListener(OrderPagerFragment fragment) {
		this.fragment=fragment; 
	}
	final OrderPagerFragment fragment;
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(fragment.getActivity(), SettleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("from_my_orders", true);
		bundle.putString("trade_num", fragment.orderInfo.getOrderno());
		bundle.putString("amount", fragment.orderInfo.getSum());
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent, 0);
	}
}
