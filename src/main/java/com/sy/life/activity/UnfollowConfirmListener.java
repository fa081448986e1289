/*
 * Runs once the user confirms an unfollow. It logs an event, shows a cancelable progress dialog,
 * stores the tapped brand's id on the fragment and sends an attention request with the user and
 * city ids. BrandUnfollowCallback later reads that stored id and closes the dialog.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.analytics.event.EventTracker;
import com.sy.life.entity.BCustomerEntity;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.VeloApplication;

import net.pridera.framework.async.AbstractCallback;

final class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    final UnfollowClickListener owner;
    private final int position;

    UnfollowConfirmListener(UnfollowClickListener unfollowClickListener, int paramInt) {
        this.owner = unfollowClickListener;
        this.position = paramInt;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        EventTracker.onEvent(VeloApplication.getContext(), "Event_7_8_4");
        this.owner.owner.owner.progressDialog = ProgressDialog.show(this.owner.owner.owner.context, "操作提示", "正在处理,请稍候...");
        this.owner.owner.owner.progressDialog.setCancelable(true);
        this.owner.owner.owner.progressDialog.setIndeterminate(false);
        // Cancelling the dialog cancels the pending request through UnfollowCancelListener.
        this.owner.owner.owner.progressDialog.setOnCancelListener(new UnfollowCancelListener(this));
        // The id goes into the fragment's areaName field because BrandUnfollowCallback matches
        // list entries against it.
        this.owner.owner.owner.areaName = ((BCustomerEntity) this.owner.owner.entities.get(this.position)).getId();
        AbstractCallback callback = new BrandUnfollowCallback(this.owner.owner.owner);
        String userId = AppStatusPrefs.getUserId();
        this.owner.owner.owner.requestHelper.operateAttention(callback, userId, "", this.owner.owner.owner.areaName, "2", AppStatusPrefs.getChooseCityId());
    }
}
