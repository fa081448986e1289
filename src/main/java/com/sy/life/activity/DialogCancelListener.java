/*
 * Cancelling the dialog cancels the activity's brandLoader, reached through the
 * AttentionSubmitListener that created this listener.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    DialogCancelListener(AttentionSubmitListener listener) {
        this.host = listener;
    }

    public final void onCancel(DialogInterface dialog) {
        this.host.activity.brandLoader.cancel();
    }

    final AttentionSubmitListener host;
}
