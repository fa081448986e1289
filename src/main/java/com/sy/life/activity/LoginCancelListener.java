/*
 * Cancelling the dialog it is attached to calls loginApi.cancel(0) on LoginActivity.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener {
    LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        this.activity.loginApi.cancel(0);
    }

    final LoginActivity activity;
}
