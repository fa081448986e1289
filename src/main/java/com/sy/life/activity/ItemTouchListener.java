/*
 * Clears the fragment's loadFailed flag when a row is pressed down. Returning false leaves the
 * touch unconsumed, so the row's normal handling still runs.
 */
package com.sy.life.activity;

import android.view.MotionEvent;
import android.view.View;

final class ItemTouchListener implements View.OnTouchListener {

    final NearbyBuserAdapter adapter;

    ItemTouchListener(NearbyBuserAdapter nearbyBuserAdapter) {
        this.adapter = nearbyBuserAdapter;
    }


    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adapter.fragment.loadFailed = false;
        }
        return false;
    }
}
