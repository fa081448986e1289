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
		// Only the merchant id is passed, as "buserid".
		Intent intent = new Intent(this.activity.context,
		MerchantDetailActivity.class);
		Bundle bundle = new Bundle();
		// Positions run one ahead of merchants, so position 1 opens merchants.get(0). Position 0
		// has no merchant.
		bundle.putString("buserid",
		((BuserSimpleEntity) this.activity.merchants.get(i - 1)).getId());
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
	}
}
