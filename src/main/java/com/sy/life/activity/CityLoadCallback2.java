package com.sy.life.activity;

import com.sy.life.util.VeloApplication;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class CityLoadCallback2 extends AbstractCallback {

    final NearbyFragment activity;

    CityLoadCallback2(NearbyFragment nearbyFragment) {
        this.activity = nearbyFragment;
    }

    @Override
    public final void onSuccess(Object arg1) {
        VeloApplication app = (VeloApplication) activity.getActivity().getApplication();
        app.locateCity(new CityLocationListener(this));
    }


    @Override
    public final void onError(FrameworkException e) {
        // A failure sends the same message 0 as success, so the screen is never left waiting.
        activity.handler.sendEmptyMessage(0);
    }
}
