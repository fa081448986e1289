/*
 * Gesture listener for ImageViewer that reacts only to single taps, asking the viewer to schedule
 * hiding its controls; every other gesture is ignored.
 */
package com.sy.life.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener implements GestureDetector.OnGestureListener {
    ImageGestureListener(ImageViewer viewer) {
        this.host = viewer;
    }

    public final boolean onDown(MotionEvent event) {
        return false;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY) {
        return false;
    }

    public final void onLongPress(MotionEvent event) {
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public final void onShowPress(MotionEvent event) {
    }

    /**
     * Returns false, so the tap is reported as not consumed by this listener.
     */
    public final boolean onSingleTapUp(MotionEvent event) {
        this.host.scheduleHideControls();
        return false;
    }

    final ImageViewer host;
}
