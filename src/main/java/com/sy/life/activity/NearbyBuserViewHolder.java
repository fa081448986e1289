/*
 * Holds one nearby-store row's image and text views, plus a link back to the adapter that created
 * it.
 */
package com.sy.life.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row's views so recycled rows skip findViewById.
 */
final class NearbyBuserViewHolder {

    /**
     * Set once in the constructor; the view fields are left for the adapter to fill.
     */
    final NearbyBuserAdapter adapter;

    ImageView portraitView;
    ImageView arrowView;
    TextView nameView;
    TextView addressView;
    TextView distanceView;
    ImageView gouIcon;
    ImageView yinIcon;
    ImageView jiIcon;
    ImageView couponIcon;
    TextView squareView;
    TextView typeView;

    NearbyBuserViewHolder(NearbyBuserAdapter nearbyBuserAdapter) {
        this.adapter = nearbyBuserAdapter;
    }
}
