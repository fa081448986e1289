/*
 * Keeps a context and pops up an alert dialog that shows one message with a single OK button.
 */
package net.pridera.framework.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows plain information dialogs.
 */
public final class DialogHelper {

	private final Context context;

	public DialogHelper(Context context) { this.context = context; }

	public final void showMessage(String message) {
		// The null listener means OK only dismisses the dialog.
		new AlertDialog.Builder(this.context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}
}
