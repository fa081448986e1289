/*
 * Moves the city check for a fix off the calling thread: run passes the application, the location
 * and the retry flag to VeloLocationApplication.checkCity.
 */
package com.sy.life.util;

import android.location.Location;

/**
 * 位置处理线程
 * 
 */
final class LocationProcessThread extends Thread {

    final VeloLocationApplication app;

    Location location;

    boolean retryOnFailure;


    public LocationProcessThread(VeloLocationApplication app,
            Location location, boolean retryOnFailure) {
        this.app = app;

        this.location = location;
        this.retryOnFailure = retryOnFailure;
    }


    @Override
    public final void run() {
        super.run();
        VeloLocationApplication.checkCity(app, location, retryOnFailure);
    }
}
