/*
 * Scale-view listener that forwards each single tap to ImageViewer.scheduleHideControls, the same
 * call ImageGestureListener makes.
 */
package com.sy.life.activity;

import com.sy.life.widget.scaledimgview.ScaleListener;

final class ImageViewerScaleListener implements ScaleListener {
    ImageViewerScaleListener(ImageViewer viewer) {
        this.host = viewer;
    }

    @Override
    public final void onSingleTap() {
        host.scheduleHideControls();
    }

    final ImageViewer host;
}
