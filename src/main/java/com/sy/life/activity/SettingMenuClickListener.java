/*
 * Menu button of the settings screen: it toggles the MainFrameActivity holding the
 * SettingFragment.
 */
package com.sy.life.activity;

import android.view.View;

final class SettingMenuClickListener implements View.OnClickListener {
	final SettingFragment owner;
	
	SettingMenuClickListener(SettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		((MainFrameActivity) owner.getActivity()).toggle();
	}
}
