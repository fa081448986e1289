/*
 * Appends the city's business areas to the nearby fragment's list and refreshes the business area
 * view. On error it passes the failure to sendRequest and still refreshes, so the view shows the
 * areas it already holds.
 */
package com.sy.life.activity;

import com.sy.life.entity.GetAreaByCity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class NearbyAreaListCallback extends AbstractCallback {

    final NearbyFragment fragment;

    NearbyAreaListCallback(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }


    @Override
    public final void onSuccess(Object arg1) {
        GetAreaByCity ent = (GetAreaByCity) arg1;
        fragment.businessAreaList.addAll(ent.areaList);
        fragment.updateBusinessFragment();
    }


    @Override
    public final void onError(FrameworkException e) {
        fragment.sendRequest(e);
        fragment.updateBusinessFragment();
    }
}
