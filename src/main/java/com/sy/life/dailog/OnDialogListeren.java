/*
 * Callback through which a dialog reports a clicked view, with update, creation and data
 * arguments.
 */
package com.sy.life.dailog;

import android.app.Dialog;
import android.view.View;

public  interface OnDialogListeren {
	public void OnClick(Dialog dialog, View view, int isupdate,
			boolean needCreate, Object newData);

	public void setTextViewContent(Dialog dialog, View v);
}
