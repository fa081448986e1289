/*
 * Opens an image viewer when a dynamic-info item's image is tapped, using the entity captured when
 * the listener was built; the viewer activity is started through the adapter's owner.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sy.life.entity.DynamicinfoEntity;

final class DynamicInfoImageClickListener implements View.OnClickListener {
	final AnnouncementAdapter holder;
	private final DynamicinfoEntity entity;

	DynamicInfoImageClickListener(final AnnouncementAdapter announcementAdapter, final DynamicinfoEntity entity) {
		holder = announcementAdapter;
		this.entity = entity;
	}

	@Override
	public final void onClick(View v) {
		// Both image fields must be non-empty; if either is null or empty the tap does nothing.
		if (!TextUtils.isEmpty(entity.getOpenimg()) && !TextUtils.isEmpty(entity.getImg())) {
			Intent intent = ImageViewerActivity.createIntent(entity.getOpenimg(), entity.getImg());
			holder.owner.startActivity(intent);
		}
	}
}
