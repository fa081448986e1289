/*
 * Turns a "broadcast_action_check_city" broadcast into message 0 on MainFrameActivity's
 * mainHandler, so the work runs on that handler's thread instead of inside onReceive.
 */
package com.sy.life.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class CityCheckReceiver extends BroadcastReceiver {
    CityCheckReceiver(MainFrameActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("broadcast_action_check_city")) {
            Message message = this.activity.mainHandler.obtainMessage();
            message.what = 0;
            message.sendToTarget();
        }
    }

    final MainFrameActivity activity;
}
