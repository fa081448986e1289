/*
 * Closes the edit screen by finishing the activity it was given. Nothing is saved or returned by
 * this listener.
 */
package com.sy.life.activity;

import android.view.View;

final class EditCloseClickListener implements View.OnClickListener{

	EditCloseClickListener(MyVeloEditActivity editActivity) {
		activity = editActivity;
	}
	
	final MyVeloEditActivity activity;

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
