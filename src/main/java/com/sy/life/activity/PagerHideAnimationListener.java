/*
 * Finishes the animated pager-to-list switch started by showList: after the pager slides out, its
 * layout is made invisible.
 */
package com.sy.life.activity;

import android.view.View;
import android.view.animation.Animation;

final class PagerHideAnimationListener implements Animation.AnimationListener {
    final OrderListFragment fragment;

    /**
     * 构造函数
     */
    PagerHideAnimationListener(OrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Until this point both layouts were visible, with the list already shown beneath.
        fragment.pagerLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
