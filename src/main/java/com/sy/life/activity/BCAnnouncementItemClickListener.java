/*
 * Maps the tapped position straight to activity.announcements, so the list must show that
 * collection in the same order with no header rows. The item is cast to DynamicinfoEntity before
 * it is opened.
 */
package com.sy.life.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sy.life.entity.DynamicinfoEntity;

/**
 * Opens the tapped announcement's page, with sharing.
 */
final class BCAnnouncementItemClickListener implements AdapterView.OnItemClickListener {
	final BCAnnouncementActivity activity;

	BCAnnouncementItemClickListener(BCAnnouncementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WebviewActivity.openWithShare(activity, (DynamicinfoEntity) activity.announcements.get(position));
	}
}
