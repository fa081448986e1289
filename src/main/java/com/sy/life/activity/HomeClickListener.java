/*
 * Closes the three panels, then calls toggle() on the host activity, which must be a
 * MainFrameActivity or the cast fails.
 */
package com.sy.life.activity;

import android.view.View;

final class HomeClickListener implements View.OnClickListener {

	final NearbyFragment fragment;

	HomeClickListener(NearbyFragment arg1) {
		this.fragment = arg1;
	}

	public final void onClick(View arg1) {
		fragment.hideBusinessPanel();
		fragment.hideCookingPanel();
		fragment.hideSortPanel();
		((MainFrameActivity) fragment.getActivity()).toggle();
	}

}
