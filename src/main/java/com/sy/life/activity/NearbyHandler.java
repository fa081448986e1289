/*
 * Handler bound to the creating thread's looper that reruns its fragment's refreshData on every
 * message, regardless of content.
 */
package com.sy.life.activity;

import android.os.Handler;
import android.os.Message;

final class NearbyHandler extends Handler {
    final NearbyFragment owner;

    NearbyHandler(NearbyFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        owner.refreshData();
    }
}
