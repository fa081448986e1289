package com.sy.life.activity;

import com.sy.life.util.VeloApplication;

/**
 * Only success acts: it asks the application to locate the city. Failures are ignored.
 */
final class CityLoadCallback extends net.pridera.framework.a.c {
    CityLoadCallback(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(net.pridera.framework.c.b exception) {
    }

    @Override
    public final void a(Object data) {
        ((VeloApplication) this.activity.getApplication()).locateCity(new CityLoadListener(this));
    }

    final MainFrameActivity activity;
}
