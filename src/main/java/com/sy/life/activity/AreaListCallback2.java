package com.sy.life.activity;

import com.sy.life.entity.GetAreaByCity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class AreaListCallback2 extends AbstractCallback {

    final NearbyFragment activity;

    AreaListCallback2(NearbyFragment nearbyFragment) {
        this.activity = nearbyFragment;
    }


    @Override
    public final void onSuccess(Object arg1) {
        GetAreaByCity ent = (GetAreaByCity) arg1;
        // Appends to the existing list rather than replacing it.
        activity.businessAreaList.addAll(ent.areaList);
        activity.updateBusinessFragment();
    }


    @Override
    public final void onError(FrameworkException e) {
        // The fragment is refreshed on failure too, so it is built even without areas.
        activity.sendRequest(e);
        activity.updateBusinessFragment();
    }
}
