/*
 * Click handler that dismisses its loading dialog on a click, provided the dialog is still on
 * screen.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.util.LoadingDialog;

final class ActivityDismissListener implements View.OnClickListener {

	final BaseFragmentActivity activity;
	private final LoadingDialog dialog;

	ActivityDismissListener(BaseFragmentActivity activity, LoadingDialog dialog) {
		
		this.activity = activity;
		this.dialog = dialog;
		
	}

	@Override
	public final void onClick(View v) {
		
		// The guard skips dismiss for a dialog that is no longer displayed.
		if (dialog.isShowing()){
			
			dialog.dismiss();
			
		}

	}

}
