/*
 * Finishes the list-to-pager switch started by OrderListFragment.showPager: once the pager has
 * slid in, the list layout underneath is made invisible.
 */
package com.sy.life.activity;

import android.view.View;
import android.view.animation.Animation;

final class ListHideAnimationListener implements Animation.AnimationListener {
    final OrderListFragment fragment;

    /**
     * 构造函数
     */
    ListHideAnimationListener(OrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the list's layout space, and the list keeps its scroll position.
        fragment.listLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
