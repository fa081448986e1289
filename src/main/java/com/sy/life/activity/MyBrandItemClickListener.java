/*
 * Turns a tap on a followed-merchant row into a MerchantDetailActivity launch, reading the
 * merchant from the fragment's merchants list that also backs its adapter.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sy.life.entity.BCustomerEntity;

/**
 * 点击关注的商户: 商户详情
 */
final class MyBrandItemClickListener implements AdapterView.OnItemClickListener {
	final MyBrandsFragment fragment;

	MyBrandItemClickListener(MyBrandsFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows shift positions, so with one header position 1 maps to index 0; taps on
		// headers or past the list's end are ignored.
		int index = position - ((android.widget.ListView) parent).getHeaderViewsCount();
		if (index < 0 || index >= this.fragment.merchants.size()) {
			return;
		}
		Intent intent = new Intent(this.fragment.getActivity(), MerchantDetailActivity.class);
		intent.putExtra("bcid", ((BCustomerEntity) this.fragment.merchants.get(index)).getId());
		intent.putExtra("from_my_brand", true);
		this.fragment.startActivity(intent);
	}
}
