/*
 * Toggles MyCouponActivity between two display states held in its isLoading flag. It swaps the
 * right button's background and redraws the coupon list so rows pick up the new state. An
 * analytics event is sent only when the flag goes from true to false.
 */
package com.sy.life.activity;

import android.view.View;

import com.analytics.event.EventTracker;

final class CouponEditToggleListener implements View.OnClickListener {
    final MyCouponActivity owner;

    CouponEditToggleListener(MyCouponActivity myCouponActivity) {
        owner = myCouponActivity;
    }

    @Override
    public final void onClick(View v) {
        if (!owner.isLoading) {
            owner.isLoading = true;
            owner.rightButton.setBackgroundResource(R.drawable.btn_finish_bg);
        } else {
            EventTracker.onEvent(owner, "Event_7_9_1");
            owner.isLoading = false;
            owner.rightButton.setBackgroundResource(R.drawable.edit_bg);
        }
        owner.couponAdapter.notifyDataSetChanged();
    }
}
