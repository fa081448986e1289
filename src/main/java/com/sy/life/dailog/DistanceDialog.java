/*
 * A Dialog that only applies the given theme, adding no behavior.
 */
package com.sy.life.dailog;

import android.app.Dialog;
import android.content.Context;

public class DistanceDialog extends Dialog {

	public DistanceDialog(Context context, int theme) {
		super(context, theme);
	}

}
