/*
 * Handles the result of a coupon delete. On success it removes the card at currentPage, saves the
 * shortened list and its count, and moves currentPage back one. It then rebuilds the grid adapter,
 * or, with no cards left, drops the "myTicket" row and shows a fresh empty pager. A false result
 * only shows a message, and errors go to sendRequest.
 */
package com.sy.life.activity;

import com.sy.life.entity.MyCouponList;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.widget.GridPager;
import net.pridera.framework.async.TaskCallback;
import net.pridera.framework.exception.FrameworkException;

final class TicketDeleteCallback implements TaskCallback {
	final HorizontalHomeActivity activity;

	 TicketDeleteCallback(final HorizontalHomeActivity horizontalHomeActivity) {
	     this.activity = horizontalHomeActivity;
	}

	@Override
	public final void onSuccess(Object result) {
		Boolean localBoolean = (Boolean) result;
		HorizontalHomeActivity.dismissProgressDialog(this.activity);
		if (this.activity.cardList != null) {
			if (localBoolean) {
				this.activity.cardList.remove(this.activity.currentPage);
				final MyCouponList localMyCouponList = new MyCouponList();
				localMyCouponList.setDataList(this.activity.cardList);
				this.activity.couponManager.saveCouponList(localMyCouponList);
				AppStatusPrefs.putInt2("coupon_count", localMyCouponList.getDataList().size());
				// Page 0 wraps to the new last index. For example, deleting page 0 of 3 leaves 2
				// cards on page 1, and deleting page 2 of 3 also gives page 1.
				if (this.activity.currentPage == 0) {
					this.activity.currentPage = this.activity.cardList.size()-1;
				} else {
					activity.currentPage--;
				}
				if (this.activity.cardList.size() == 0) {
					this.activity.bannerList.remove("myTicket");
					this.activity.pageTagLayout.removeAllViews();
					this.activity.tagNameView.setText("我的乐券卡");
					this.activity.cardView = new GridPager(this.activity.context3);
					HorizontalHomeActivity.showCardPager(this.activity);
					HorizontalHomeActivity.showTagLayout(this.activity);
				} else {
					HorizontalHomeActivity.showTagLayout(this.activity);
					// A new adapter makes the pager rebuild its pages from the shortened cardList.
					this.activity.pagerAdapter = new HomePagerAdapter(this.activity, this.activity.context3);
					this.activity.cardView.setAdapter(this.activity.pagerAdapter);
				}
			} else {
				this.activity.messageHelper.showMessage("删除失败!");
			}
		}
	}

	@Override
	public final void onError(FrameworkException frameworkException) {
	    HorizontalHomeActivity.dismissProgressDialog(this.activity);
	    this.activity.sendRequest(frameworkException);
	}
}
