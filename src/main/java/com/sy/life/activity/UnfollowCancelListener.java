/*
 * When the unfollow progress dialog is cancelled, reaches the brand fragment through the chain of
 * owner fields and calls its request helper's cancel with 2.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class UnfollowCancelListener implements DialogInterface.OnCancelListener {
    final UnfollowConfirmListener owner;

    UnfollowCancelListener(UnfollowConfirmListener unfollowConfirmListener) {
        super();
        this.owner = unfollowConfirmListener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        MyBrandsFragment myBrandsFragment = this.owner.owner.owner.owner;
        myBrandsFragment.requestHelper.cancel(2);
    }
}
