package com.sy.life.activity;

import android.view.View;


/**
 * Shares the share content of the coupon at currentPage in cardList through weiboHelper.
 */
final class CouponShareClickListener implements View.OnClickListener {
    CouponShareClickListener(TicketDetailView detailView) {
        this.host = detailView;
    }

    public final void onClick(View view) {
        com.a.a.a.a(this.host.activity, "Event_5_14_6");
        // Sharing runs only while the Weibo token is valid; otherwise a message is shown and
        // nothing is sent.
        if (!this.host.activity.weiboHelper.isTokenExpired()) {
            com.a.a.a.a(this.host.activity, "Event_10_5");
            HorizontalHomeActivity.showProgressDialog(this.host.activity, "操作提示",
                    "正在分享中...");
            this.host.activity.weiboHelper
                    .share(this.host.activity.cardList
                            .get(this.host.activity.currentPage).getCoupon()
                            .getSharecontent(), new ShareCallback(
                            CouponShareClickListener.this));
        } else {
            this.host.activity.showMessage("您还没有设置微博同步!");
        }
    }

    final TicketDetailView host;
}
