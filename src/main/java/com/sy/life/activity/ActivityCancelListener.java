/*
 * Click handler that closes the loading dialog given at construction, acting only while that
 * dialog is showing.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.util.LoadingDialog;

final class ActivityCancelListener implements View.OnClickListener {

	final BaseFragmentActivity activity;
	private final LoadingDialog dialog;

	ActivityCancelListener(BaseFragmentActivity activity, LoadingDialog dialog) {
		
		this.activity = activity;
		this.dialog = dialog;
		
	}

	@Override
	public final void onClick(View v) {
		
		// Checking isShowing first means a click after the dialog has closed does nothing.
		if (dialog.isShowing()){
			
			dialog.dismiss();
			
		}

	}

}
