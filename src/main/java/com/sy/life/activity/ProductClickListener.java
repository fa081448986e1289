/*
 * Opens DisCountActivity for one order product and passes its item id as item_id.
 * OrderPagerFragment attaches it only to product rows of orders whose source is "4".
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.sy.life.entity.OrderProductInfo;

final class ProductClickListener implements View.OnClickListener {
	
     ProductClickListener(OrderPagerFragment fragment1,OrderProductInfo product2) {
    	this.fragment=fragment1;
		this.product=product2; 
	}


	final OrderPagerFragment fragment;
	private final OrderProductInfo product;
	 @Override
	    public void onClick(View v) {

	      final Intent intent = new Intent(fragment.getActivity(), DisCountActivity.class);
	      intent.putExtra("item_id", product.getItemid());
	      fragment.startActivity(intent);
	    }
}
