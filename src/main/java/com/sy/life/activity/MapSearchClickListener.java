/*
 * Opens a map search over the same query NearbyFragment is showing. It closes the three panels,
 * picks one of two map activities from the map provider setting, and passes the current keyword,
 * mode, position, radius, filters, sort and page as string extras.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.analytics.event.EventAgent;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.VeloApplication;

final class MapSearchClickListener implements View.OnClickListener {

    final NearbyFragment fragment;

    MapSearchClickListener(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }


    public final void onClick(View v) {
        EventAgent.onEvent(VeloApplication.getContext(), "Event_4_3");

        fragment.hideBusinessPanel();
        fragment.hideCookingPanel();
        fragment.hideSortPanel();

        Intent i;
        // Any provider value other than this one leads to MapBaiduBuserSearchActivity.
        if (AppStatusPrefs.getLocalApi().equals("Google")) {
            i = new Intent(fragment.getActivity(), MapGoogleBuserSearchActivity.class);

        } else {
            i = new Intent(fragment.getActivity(), MapBaiduBuserSearchActivity.class);
        }

        Bundle ex = new Bundle();

        ex.putString("cid", AppStatusPrefs.getUserId());
        ex.putString("city", fragment.cityId);
        ex.putString("content", fragment.searchKeyword);
        ex.putString("type", fragment.queryMode);
        ex.putString("latitude", fragment.currentLat);
        ex.putString("longitude", fragment.currentLon);
        ex.putString("distance", fragment.radius);
        ex.putString("areaid", fragment.areaId);
        ex.putString("category", fragment.categoryId);
        ex.putString("secondtype", fragment.secondCategoryId);
        // The service extra is always sent empty.
        ex.putString("service", "");
        ex.putString("sort", fragment.sortType);
        // pageIndex is sent as text. After a fresh search that returned a full page it is already
        // 2, because BuserSearchLogCallback advances it after each full page.
        ex.putString("page", String.valueOf(fragment.pageIndex));

        i.putExtras(ex);
        fragment.startActivity(i);
    }
}
