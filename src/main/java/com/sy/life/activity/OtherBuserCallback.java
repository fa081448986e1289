/*
 * Applies one page of other merchants to MapBaiduOtherBusersActivity and keeps its paging state in
 * step. pageType selects the action: -1 resets the pages, 0 shows the previous page, and 1 appends
 * the next page. Empty results and errors adjust page, and they disable buttons instead of
 * drawing.
 */
package com.sy.life.activity;

import com.sy.life.entity.BuserSimpleEntity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

import java.util.ArrayList;

/**
 * 得到商家列表地图数据
 * 
 */
final class OtherBuserCallback extends AbstractCallback {

	final MapBaiduOtherBusersActivity activity;
	/**
	 * The default of 1 is always replaced by the constructor argument.
	 */
	int pageType = 1;

	OtherBuserCallback(MapBaiduOtherBusersActivity parent, int pageType) {
		super();
		this.activity = parent;
		this.pageType = pageType;
	}

	public final void onSuccess(Object data) {
		@SuppressWarnings("unchecked")
		ArrayList<BuserSimpleEntity> buserList = (ArrayList<BuserSimpleEntity>) data;
		if (buserList == null || buserList.size() == 0) {
			// Empty result: type -1 returns to page 1 with both buttons off, type 0 raises page by
			// one, and type 1 lowers it by one and clears hasMore.
			switch (pageType) {
			case -1: {
				activity.page = 1;
				activity.setPrevEnabled(false);
				activity.setNextEnabled(false);
			}break;
			case 0: {
				activity.page++;
			}break;
			case 1: {
				activity.page--;
				activity.hasMore = false;
			}break;
			}
			
		} else {
			// hasMore is set only for type 1: fewer rows than pageSize means there is no further
			// page.
			if(pageType == 1){
				// If pageSize were 10, 7 rows would clear hasMore and 10 rows would set it.
				if(buserList.size() < activity.pageSize){
					activity.hasMore = false;
				}else{
					activity.hasMore = true;
				}
			}
			activity.busers = buserList;
			switch (pageType) {
			case -1: {
				activity.resetPages(MapBaiduOtherBusersActivity
						.convertToMapPoints(activity.busers));
			}break;
			case 0: {
				activity.showPrevPage(MapBaiduOtherBusersActivity
						.convertToMapPoints(activity.busers));
			}break;
			case 1: {
				activity.appendPage(MapBaiduOtherBusersActivity
						.convertToMapPoints(activity.busers));
			}break;
			}

		}
		// A type 1 load with no further page turns next off, whether it came back empty or short.
		// A full page leaves the button as it was.
		if(pageType == 1 && !activity.hasMore){
			activity.setNextEnabled(false);
		}
	}

	/**
	 * Same page adjustments as an empty result, after showing the error, but hasMore stays
	 * unchanged.
	 */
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
