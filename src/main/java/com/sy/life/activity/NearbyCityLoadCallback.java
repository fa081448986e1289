/*
 * After a successful city load, asks the application to locate the current city and report to a
 * CityLocationListener built on this callback. On error it sends an empty message with what 0 to
 * the fragment's handler.
 */
package com.sy.life.activity;

import com.sy.life.util.VeloApplication;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class NearbyCityLoadCallback extends AbstractCallback {

    final NearbyFragment fragment;

    NearbyCityLoadCallback(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }

    @Override
    public final void onSuccess(Object arg1) {
        VeloApplication app = (VeloApplication) fragment.getActivity().getApplication();
        app.locateCity(new CityLocationListener(this));
    }


    @Override
    public final void onError(FrameworkException e) {
        fragment.handler.sendEmptyMessage(0);
    }
}
