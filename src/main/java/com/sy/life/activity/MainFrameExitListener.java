/*
 * Attached by MainFrameActivity.onKeyDown as the positive button of the back-key dialog, whose
 * other button only closes it.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

import com.sy.life.util.VeloApplication;

/**
 * Confirming this dialog exits the whole app through VeloApplication.exitApp.
 */
final class MainFrameExitListener implements DialogInterface.OnClickListener {
    MainFrameExitListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        VeloApplication.exitApp();
    }

    final MainFrameActivity activity;
}
