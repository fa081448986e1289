/*
 * Coupon counterpart of HomeCardCallback: a non-empty coupon list becomes cardList and adds
 * "myTicket" to bannerList, and whichever of the two loads finishes second, by success or error,
 * calls showCardPager.
 */
package com.sy.life.activity;

import com.sy.life.entity.MyCouponList;

final class HomeCouponCallback implements net.pridera.framework.async.TaskCallback {
    HomeCouponCallback(HorizontalHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        MyCouponList dataList = (MyCouponList) obj;
        this.activity.loadCount = this.activity.loadCount + 1;
        // A null result is treated as an empty list, so it only counts toward loadCount.
        if (dataList == null)
            dataList = new MyCouponList();

        if (dataList.getDataList().size() != 0) {
            this.activity.bannerList.add("myTicket");
            this.activity.cardList = dataList.getDataList();
        }

        // 保证此方法只调用一次
        if (this.activity.loadCount == 2)
            HorizontalHomeActivity.showCardPager(this.activity);
    }

    @Override
    public final void onError(net.pridera.framework.exception.FrameworkException exception) {
        this.activity.loadCount = this.activity.loadCount + 1;

        // 保证此方法只调用一次
        if (this.activity.loadCount == 2) {
            // Here the error text is set before the pager is shown; an error that arrives first
            // (loadCount 1) leaves no message.
            String error = this.activity.fetchResult(exception)[0];
            this.activity.messageView.setText(error);
            HorizontalHomeActivity.showCardPager(this.activity);
        }
    }

    final HorizontalHomeActivity activity;
}
