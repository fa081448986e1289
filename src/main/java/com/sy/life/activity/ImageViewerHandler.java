/*
 * Handler bound to an ImageViewer; it adds no message handling of its own.
 */
package com.sy.life.activity;

import android.os.Handler;

final class ImageViewerHandler extends Handler {
    ImageViewerHandler(ImageViewer viewer) {
        this.host = viewer;
    }

    final ImageViewer host;
}
