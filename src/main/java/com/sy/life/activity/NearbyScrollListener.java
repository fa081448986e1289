/*
 * Requests the next page of the nearby list when the last row comes into view, and pauses image
 * loading during a fling.
 */
package com.sy.life.activity;

import android.widget.AbsListView;

final class NearbyScrollListener implements AbsListView.OnScrollListener {

    final NearbyFragment fragment;

    NearbyScrollListener(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }


    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {


        if (fragment.hasMorePages && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
            // A loading value of 1 means no request is in flight. Setting it to 0 first keeps
            // further scroll events from sending another request until NearbySearchCallback sets
            // it back to 1. While loadFailed is true, scrolling never requests a page.
            if (fragment.loading == 1 && !fragment.loadFailed) {
                fragment.loading = 0;
                fragment.listView.A();
                fragment.requestNearbyList(false);
            }

        }

    }


    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollStatus) {
        switch (scrollStatus) {

            case SCROLL_STATE_FLING:
                fragment.imageLoader.setPauseWork(true);
                break;

            default:
                fragment.imageLoader.setPauseWork(false);
                break;

        }


    }

}
