/*
 * Opens ImageViewer with the activity's oriPicUrl and finishes the current ImageViewerActivity, so
 * pressing back from the viewer does not return to it.
 */
package com.sy.life.activity;

import android.view.View;

final class ViewImageClickListener implements View.OnClickListener {
	ViewImageClickListener(ImageViewerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.startActivity(ImageViewer
				.createIntent(this.activity.oriPicUrl));
		this.activity.finish();
	}

	final ImageViewerActivity activity;
}
