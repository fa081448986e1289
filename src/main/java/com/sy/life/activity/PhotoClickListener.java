package com.sy.life.activity;

import android.view.View;

/**
 * Only opens the picker through photoHelper; no other edit field is touched.
 */
final class PhotoClickListener implements View.OnClickListener{

	PhotoClickListener(MyVeloEditActivity editActivity) {
		activity = editActivity;
	}
	
	final MyVeloEditActivity activity;

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		activity.photoHelper.showPhotoPicker();
	}

}
