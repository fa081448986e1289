/*
 * Applies one page of the coupon's merchant list to the Baidu map screen, using the page type
 * fixed at construction. A non-empty list becomes activity.buserList and is converted to map
 * points that reset the pages, show the previous page or append a page. An empty list or an error
 * instead adjusts activity.page and the previous and next buttons.
 */
package com.sy.life.activity;

import com.sy.life.entity.BuserListByCouponId;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

/**
 * 分页加载商家地图列表的回调。
 * 
 */
final class BaiduMapBuserListCallback extends AbstractCallback {

	final MapBaiduBuserListActivity activity;
	/**
	 * -1 resets the pages, 0 shows the previous page, 1 appends a page.
	 */
	int pageType = 1;

	BaiduMapBuserListCallback(MapBaiduBuserListActivity parent, int pageType) {
		super();
		this.activity = parent;
		this.pageType = pageType;
	}

	public final void onSuccess(Object data) {
		BuserListByCouponId buserListByCouponId = (BuserListByCouponId) data;
		if (buserListByCouponId.buserSimpleList == null
				|| buserListByCouponId.buserSimpleList.size() == 0) {
			// An empty page shifts page the other way. Type 0 raises it by one and type 1 lowers
			// it, so page 4 on type 1 becomes 3. Type -1 goes back to page 1 with both buttons
			// off.
			switch (pageType) {
			case -1: {
				activity.page = 1;
				activity.setPrevEnabled(false);
				activity.setNextEnabled(false);
			}
				break;
			case 0: {
				activity.page++;
			}
				break;
			case 1: {
				activity.page--;
				activity.hasMore = false;
			}
				break;
			}
		} else {
			// hasMore is worked out only for type 1: a short page ends the list, e.g. 7 rows with
			// pageSize 10.
			if (pageType == 1) {
				if (buserListByCouponId.buserSimpleList.size() < activity.pageSize) {
					activity.hasMore = false;
				} else {
					activity.hasMore = true;
				}
			}
			activity.buserList = buserListByCouponId.buserSimpleList;
			switch (pageType) {
			case -1: {
				activity.resetPages(MapBaiduBuserListActivity
						.convertToMapPoints(activity.buserList));
			}
				break;
			case 0: {
				activity.showPrevPage(MapBaiduBuserListActivity
						.convertToMapPoints(activity.buserList));
			}
				break;
			case 1: {
				activity.appendPage(MapBaiduBuserListActivity
						.convertToMapPoints(activity.buserList));
			}
				break;
			}
		}
		// Runs after either branch, so a type 1 load that found no rows or a short page also turns
		// off the next button.
		if (pageType == 1 && !activity.hasMore) {
			activity.setNextEnabled(false);
		}
	}

	public final void onError(FrameworkException exception) {
		activity.mapHelper.showError(exception);
		switch (pageType) {
		case -1: {
			activity.page = 1;
			activity.setPrevEnabled(false);
			activity.setNextEnabled(false);
		}
			break;
		case 0: {
			activity.page++;
		}
			break;
		case 1: {
			activity.page--;
		}
			break;
		}
	}
}
