/*
 * Flips the brand list's edit mode and sets the edit button's background to match. It logs an
 * analytics event when leaving edit mode. It then redraws the adapter so each row switches between
 * coupon icons and the delete button.
 */
package com.sy.life.activity;

import android.view.View;

import com.analytics.event.EventTracker;
import com.sy.life.util.VeloApplication;

final class EditToggleListener implements View.OnClickListener {
    final MyBrandsFragment owner;

    EditToggleListener(MyBrandsFragment myBrandsFragment) {
        owner = myBrandsFragment;
    }

    @Override
    public final void onClick(View v) {
        owner.editMode = !owner.editMode;
        if (owner.editMode) {
            owner.editButton.setBackgroundResource(R.drawable.btn_finish_bg);
        } else {
            EventTracker.onEvent(VeloApplication.getContext(), "Event_7_8_3");
            owner.editButton.setBackgroundResource(R.drawable.edit_bg);
        }
        owner.merchantAdapter.notifyDataSetChanged();
    }
}
