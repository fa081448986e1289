/*
 * When NearbyFragment's list enters the PULL_TO_REFRESH state, the error layout's background
 * becomes the fragment's transparent color. Every other state leaves it unchanged.
 */
package com.sy.life.activity;

final class PullStateChangeListener implements com.sy.life.widget.handmark.pulltorefresh.library.g {

    final NearbyFragment fragment;

    PullStateChangeListener(NearbyFragment nearbyFragment) {
        this.fragment = nearbyFragment;
    }

    @Override
    public final void a(com.sy.life.widget.handmark.pulltorefresh.library.m pullMode) {
        if (pullMode == com.sy.life.widget.handmark.pulltorefresh.library.m.PULL_TO_REFRESH) {
            fragment.errorLayout.setBackgroundColor(fragment.transparentColor);
        }
    }
}
