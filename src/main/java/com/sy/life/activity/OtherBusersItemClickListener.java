/*
 * Maps a tapped row of the other-stores list to its store in cachedList and starts
 * MerchantDetailActivity with that store's id under the "buserid" extra.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sy.life.entity.BuserSimpleEntity;

/**
 * Opens the tapped store's detail.
 */
final class OtherBusersItemClickListener implements AdapterView.OnItemClickListener {
	final OtherBusersActivity activity;

	OtherBusersItemClickListener(OtherBusersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count header rows, so subtracting the header count of the view j() returns
		// gives the cachedList index; with one header, position 3 becomes 2.
		position -= activity.listView.j().getHeaderViewsCount();
		Intent intent = new Intent(activity.context, MerchantDetailActivity.class);
		intent.putExtra("buserid", ((BuserSimpleEntity) activity.cachedList.get(position)).getId());
		activity.startActivity(intent);
	}
}
