/*
 * Click handler for fragments that dismisses a given loading dialog when the dialog is still
 * showing.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.util.LoadingDialog;

final class FragmentDismissListener implements View.OnClickListener {

	final BaseFragment fragment;

	private final LoadingDialog dialog;

	FragmentDismissListener(BaseFragment fragment, LoadingDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {

		// Calling dismiss only while showing leaves an already closed dialog untouched.
		if (dialog.isShowing()) {

			dialog.dismiss();

		}

	}

}
