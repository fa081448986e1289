package com.sy.life.activity;

import android.view.View;

final class HomeClickListener implements View.OnClickListener {

	final NearbyFragment activity;

	HomeClickListener(NearbyFragment arg1) {
		this.activity = arg1;
	}

	public final void onClick(View arg1) {
		activity.hideBusinessPanel();
		activity.hideCookingPanel();
		activity.hideSortPanel();
		((MainFrameActivity) activity.getActivity()).toggle();
	}

}
