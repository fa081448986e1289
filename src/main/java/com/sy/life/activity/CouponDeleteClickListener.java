/*
 * Reaches the home activity through TicketDeleteClickListener and its ticketView, reads the
 * current coupon's isdel flag, and either shows a refusal message or opens a progress dialog and
 * asks couponManager to delete the coupon by user id and eid, with TicketDeleteCallback receiving
 * the reply.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

import com.sy.life.util.AppStatusPrefs;

/**
 * Dialog button handler that deletes the coupon shown at currentPage in the activity's cardList.
 */
final class CouponDeleteClickListener implements DialogInterface.OnClickListener {
    CouponDeleteClickListener(TicketDeleteClickListener listener) {
        this.parent = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // An isdel of 0 marks a coupon that may not be deleted; any other value lets the request
        // go ahead.
        if (this.parent.ticketView.activity.cardList
                .get(this.parent.ticketView.activity.currentPage).getCoupon()
                .getIsdel() == 0) {
            this.parent.ticketView.activity.showMessage("该券不可删除!");
        } else {
            HorizontalHomeActivity.showProgressDialog(
                    this.parent.ticketView.activity, "操作提示", "正在删除数据,请稍候...");
            // The same cardList entry at currentPage is read again for its eid, so currentPage
            // must not change between the check and this call.
            this.parent.ticketView.activity.couponManager
                    .deleteCoupon(
                            new TicketDeleteCallback(
                                    this.parent.ticketView.activity),
                            AppStatusPrefs.getUserId(),
                            this.parent.ticketView.activity.cardList
                                    .get(this.parent.ticketView.activity.currentPage)
                                    .getCoupon().getEid());
        }
    }

    final TicketDeleteClickListener parent;
}
