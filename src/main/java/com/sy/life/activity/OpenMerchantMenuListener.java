package com.sy.life.activity;

import android.view.View;

final class OpenMerchantMenuListener implements View.OnClickListener {
	final MyMessageFragment fragment;

	OpenMerchantMenuListener(MyMessageFragment messageFragment) {
		this.fragment = messageFragment;
	}

	/**
	 * The cast requires getActivity() to return a MainFrameActivity; anything else throws
	 * ClassCastException.
	 */
	public final void onClick(View paramView) {
		MainFrameActivity mainActivity = (MainFrameActivity) this.fragment
				.getActivity();

		mainActivity.toggle();
	}
}
