/*
 * Click handler that closes its ImageViewer by finishing the activity.
 */
package com.sy.life.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    CloseClickListener(ImageViewer viewer) {
        this.host = viewer;
    }

    public final void onClick(View view) {
        this.host.finish();
    }

    final ImageViewer host;
}
