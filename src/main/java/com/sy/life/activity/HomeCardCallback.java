/*
 * Records the card load result on HorizontalHomeActivity: a non-empty list becomes ticketList and
 * adds "myCard" to bannerList.
 */
package com.sy.life.activity;

import com.sy.life.entity.MyCardList;

/**
 * Card counterpart of HomeCouponCallback; both add to the same loadCount, so the card pager waits
 * for both loads.
 */
final class HomeCardCallback implements net.pridera.framework.async.TaskCallback {
    HomeCardCallback(HorizontalHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        MyCardList dataList = (MyCardList) obj;
        // Counted before the size check, so an empty result still counts toward the two loads.
        this.activity.loadCount = this.activity.loadCount + 1;

        // An empty list leaves ticketList and bannerList untouched, so no card banner is added.
        if (dataList.dataList.size() != 0) {
            this.activity.bannerList.add("myCard");
            this.activity.ticketList = dataList.dataList;
        }

        // 保证此方法只调用一次
        if (this.activity.loadCount == 2)
            HorizontalHomeActivity.showCardPager(this.activity);
    }

    @Override
    public final void onError(net.pridera.framework.exception.FrameworkException exception) {
        // The error text is shown only if this load finishes second. For example, card fails first
        // (count 1) and coupons succeed second (count 2): the pager appears but this error never
        // reaches messageView.
        this.activity.loadCount = this.activity.loadCount + 1;

        // 保证此方法只调用一次
        if (this.activity.loadCount == 2) {
            HorizontalHomeActivity.showCardPager(this.activity);
            String error = this.activity.fetchResult(exception)[0];
            this.activity.messageView.setText(error);
        }
    }

    final HorizontalHomeActivity activity;
}
