/*
 * On click, closes all three panels of NearbyFragment. Only when a keyword is set does it clear
 * the keyword and reload the nearby list from scratch.
 */
package com.sy.life.activity;

import android.text.TextUtils;
import android.view.View;

final class ClearKeywordClickListener implements View.OnClickListener {

    final NearbyFragment fragment;

    ClearKeywordClickListener(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }


    public final void onClick(View v) {
        fragment.hideBusinessPanel();
        fragment.hideCookingPanel();
        fragment.hideSortPanel();
        if (!TextUtils.isEmpty(fragment.searchKeyword)) {
            fragment.searchKeyword = "";
            fragment.searchText.setText(fragment.searchKeyword);
            // The keyword, the text field and the mode are all set before resetListState and the
            // reload, in that order.
            fragment.queryMode = "2";
            fragment.resetListState();
            fragment.requestNearbyList(true);
        }
    }
}
