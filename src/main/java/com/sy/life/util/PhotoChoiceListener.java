/*
 * Handles clicks in the photo chooser. It always dismisses the dialog first, then starts the
 * camera for R.id.photo_make or the album for R.id.photo_album; any other view just closes it.
 */
package com.sy.life.util;

import android.app.Dialog;
import android.view.View;

import com.sy.life.activity.R;
import com.sy.life.dailog.OnDialogListeren;

/**
 * The chooser's buttons: camera, album or cancel.
 */
final class PhotoChoiceListener implements OnDialogListeren {
	final PhotoHelper owner;

	PhotoChoiceListener(PhotoHelper owner) {
		this.owner = owner;
	}

	@Override
	public void OnClick(Dialog dialog, View view, int isupdate, boolean needCreate, Object newData) {
		dialog.dismiss();
		if (view.getId() == R.id.photo_make) {
			owner.takePhoto();
		} else if (view.getId() == R.id.photo_album) {
			owner.pickPhoto();
		}
	}

	@Override
	public void setTextViewContent(Dialog dialog, View v) {
	}
}
