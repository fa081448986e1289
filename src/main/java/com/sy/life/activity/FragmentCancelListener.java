/*
 * Click handler bound to a fragment that closes a loading dialog, but only while it is showing.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.util.LoadingDialog;

final class FragmentCancelListener implements View.OnClickListener {

	final BaseFragment fragment;

	private final LoadingDialog dialog;

	FragmentCancelListener(BaseFragment fragment, LoadingDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {

		// Dismiss runs only when the dialog is visible, so repeated clicks have no effect.
		if (dialog.isShowing()) {

			dialog.dismiss();

		}

	}

}
