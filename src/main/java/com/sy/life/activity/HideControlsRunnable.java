/*
 * Hides the ImageViewer title bar by making it invisible and playing the fading_out animation on
 * it.
 */
package com.sy.life.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

final class HideControlsRunnable implements Runnable {
    HideControlsRunnable(ImageViewer viewer) {
        this.host = viewer;
    }

    public final void run() {
        this.host.titleLayout.setVisibility(View.INVISIBLE);
        this.host.titleLayout.startAnimation(AnimationUtils.loadAnimation(this.host, R.anim.fading_out));
    }

    final ImageViewer host;
}
