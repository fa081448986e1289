/*
 * Toggles the message fragment's edit mode from its right button. Leaving edit mode logs an
 * analytics event and restores the edit background; entering it shows the finish background. In
 * both cases the adapter is notified, so the list redraws under the new mode.
 */
package com.sy.life.activity;

import android.view.View;

import com.analytics.event.EventTracker;
import com.sy.life.util.VeloApplication;

final class MessageEditToggleListener implements View.OnClickListener {
	final MyMessageFragment fragment;

	MessageEditToggleListener(MyMessageFragment myMessageFragment) {
		this.fragment = myMessageFragment;
	}

	public final void onClick(View paramView) {

		if (this.fragment.editMode) {
			EventTracker.onEvent(VeloApplication.getContext(),
					"Event_7_4_2");
			this.fragment.rightButton
					.setBackgroundResource(R.drawable.edit_bg);

			this.fragment.editMode = false;
		} else {
			this.fragment.editMode = true;
			this.fragment.rightButton
					.setBackgroundResource(R.drawable.btn_finish_bg);
		}
		this.fragment.adapter.notifyDataSetChanged();
	}
}
