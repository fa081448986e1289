/*
 * Async callback that does nothing on error and, on success, asks VeloApplication to locate the
 * city, passing a CityLoadListener tied to this callback.
 */
package com.sy.life.activity;

import com.sy.life.util.VeloApplication;

final class CityLoadCallback extends net.pridera.framework.async.AbstractCallback {
    CityLoadCallback(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(net.pridera.framework.exception.FrameworkException exception) {
    }

    @Override
    public final void onSuccess(Object data) {
        ((VeloApplication) this.activity.getApplication()).locateCity(new CityLoadListener(this));
    }

    final MainFrameActivity activity;
}
