/*
 * Back button of the order list. Inside the main frame it toggles the MainFrameActivity's menu;
 * otherwise it finishes the activity that holds the fragment.
 */
package com.sy.life.activity;

import android.view.View;

final class OrderListBackClickListener implements View.OnClickListener {
    final OrderListFragment fragment;

    /**
     * 构造函数
     */
    OrderListBackClickListener(OrderListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.inMainFrame) {
            // The cast holds only when a fragment with inMainFrame set sits in a
            // MainFrameActivity.
            MainFrameActivity activity = (MainFrameActivity) fragment.getActivity();
            activity.toggle();
        } else {
            fragment.getActivity().finish();
        }
    }
}
