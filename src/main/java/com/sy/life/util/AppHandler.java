/*
 * Routes handler messages into the application: what 0 resolves a pending city, what 1 handles a
 * locating timeout, and any other code only reaches the base handler.
 */
package com.sy.life.util;

import android.os.Handler;
import android.os.Message;

final class AppHandler extends Handler {
    final VeloLocationApplication app;

    AppHandler(VeloLocationApplication app) {
      
		this.app = app;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            app.resolvePendingCity();
            break;
        case 1:
            app.locateTimeout();
            break;
        }

        super.handleMessage(msg);
    }
}
