/*
 * Starts locating again when the retry prompt is tapped, through the owning LocationCallback's
 * activity.
 */
package com.sy.life.activity;

import android.view.View;

final class RelocateClickListener implements View.OnClickListener {
	final LocationCallback owner;

	RelocateClickListener(LocationCallback locationcallback) {
		owner = locationcallback;
	}

	@Override
	public final void onClick(View view) {
		owner.activity.locateCity();
	}
}
