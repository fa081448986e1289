/*
 * Opens MerchantDetailActivity for the tapped store row and passes that store's id in the
 * "buserid" extra.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class BuserItemClickListener implements AdapterView.OnItemClickListener {
	final BuserListActivity activity;

	BuserItemClickListener(BuserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter position also counts header rows, so they are subtracted to index dataList;
		// with one header, position 3 maps to entry 2.
		int viewHeaderIndex = position - activity.pullListView.j().getHeaderViewsCount();
			
		Intent intent = new Intent(activity.context, MerchantDetailActivity.class);
		
		intent.putExtra("buserid", activity.dataList.get(viewHeaderIndex).getId());
		activity.startActivity(intent);
	}
}
