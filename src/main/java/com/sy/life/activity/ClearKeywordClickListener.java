package com.sy.life.activity;

import android.text.TextUtils;
import android.view.View;

final class ClearKeywordClickListener implements View.OnClickListener {

    final NearbyFragment activity;

    ClearKeywordClickListener(NearbyFragment nearbyFragment) {
        this.activity = nearbyFragment;
    }


    public final void onClick(View v) {
        activity.hideBusinessPanel();
        activity.hideCookingPanel();
        activity.hideSortPanel();
        // Does nothing when there is no keyword; otherwise it clears the keyword and reloads the
        // list from the start.
        if (!TextUtils.isEmpty(activity.searchKeyword)) {
            activity.searchKeyword = "";
            activity.searchText.setText(activity.searchKeyword);
            activity.queryMode = "2";
            activity.resetListState();
            activity.requestNearbyList(true);
        }
    }
}
