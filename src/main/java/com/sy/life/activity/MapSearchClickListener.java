package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.analytics.event.EventAgent;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.VeloApplication;

final class MapSearchClickListener implements View.OnClickListener {

    final NearbyFragment activity;

    MapSearchClickListener(NearbyFragment nearbyFragment) {
        this.activity = nearbyFragment;
    }


    public final void onClick(View v) {
        EventAgent.onEvent(VeloApplication.getContext(), "Event_4_3");

        activity.hideBusinessPanel();
        activity.hideCookingPanel();
        activity.hideSortPanel();

        Intent i;
        // "Google" selects the Google map screen. Any other value falls back to Baidu.
        if (AppStatusPrefs.getLocalApi().equals("Google")) {
            i = new Intent(activity.getActivity(), MapGoogleBuserSearchActivity.class);

        } else {
            i = new Intent(activity.getActivity(), MapBaiduBuserSearchActivity.class);
        }

        Bundle ex = new Bundle();

        // Passes the current search state to the map screen, so it can repeat the same query.
        ex.putString("cid", AppStatusPrefs.getUserId());
        ex.putString("city", activity.cityId);
        ex.putString("content", activity.searchKeyword);
        ex.putString("type", activity.queryMode);
        ex.putString("latitude", activity.currentLat);
        ex.putString("longitude", activity.currentLon);
        ex.putString("distance", activity.radius);
        ex.putString("areaid", activity.areaId);
        ex.putString("category", activity.categoryId);
        ex.putString("secondtype", activity.secondCategoryId);
        // The service filter is always sent empty.
        ex.putString("service", "");
        ex.putString("sort", activity.sortType);
        // The page number is sent as a string, like every other extra.
        ex.putString("page", String.valueOf(activity.pageIndex));

        i.putExtras(ex);
        activity.startActivity(i);
    }
}
