/*
 * Dialog button handler that only dismisses the dialog; the stored MainFrameActivity reference is
 * never read.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final MainFrameActivity activity;
}
