/*
 * Opens MerchantDetailActivity for the tapped row and passes that merchant's id as the buserid
 * extra.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sy.life.entity.BuserSimpleEntity;

final class SquareItemClickListener implements AdapterView.OnItemClickListener {
	final SquareMerchantListActivity activity;

	SquareItemClickListener(SquareMerchantListActivity activity2) {
		this.activity = activity2;
	}

	public final void onItemClick(AdapterView adapterView, View view, int i,
			long j) {
		Intent intent = new Intent(this.activity.context,
		MerchantDetailActivity.class);
		// For example, with one header view a tap at position 3 reads merchants.get(2).
		Bundle bundle = new Bundle();
		// Positions run ahead of merchants by the list's header rows.
		bundle.putString("buserid",
		((BuserSimpleEntity) this.activity.merchants.get(i - ((android.widget.ListView) adapterView).getHeaderViewsCount())).getId());
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
	}
}
