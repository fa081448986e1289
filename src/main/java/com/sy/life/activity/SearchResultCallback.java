/*
 * Loads the first merchant search result set into MapBaiduBuserSearchActivity. It replaces
 * allResults and shows at most the first 15 as pageResults through resetPages. Next is enabled
 * from the list's size. An empty result or an error shows a message and disables next.
 */
package com.sy.life.activity;

import com.sy.life.entity.BuserSearchByType;
import com.sy.life.entity.BuserSimpleEntity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

import java.util.ArrayList;

/**
 * 得到可用商家地图列表
 * 
 */
final class SearchResultCallback extends AbstractCallback {

	final MapBaiduBuserSearchActivity activity;

	SearchResultCallback(MapBaiduBuserSearchActivity parent) {
		super();
		activity = parent;
	}

	public final void onSuccess(Object data) {
		BuserSearchByType buserList = (BuserSearchByType) data;
		// allResults is replaced, not appended, and may become null when the response has no list.
		activity.allResults = buserList.buserSimpleList;
		if (activity.allResults == null || activity.allResults.size() == 0) {
			activity.showMessage("无数据");
			activity.setNextEnabled(false);
		} else {
			activity.localPaging = true;
			// The first page holds at most 15 results, indices 0 to 14.
			{
				activity.pageResults = new ArrayList<BuserSimpleEntity>();

				// 8 results give lastItem 7, and 40 results give 14.
				int lastItem = activity.allResults.size() <= 15 ? activity.allResults
						.size() - 1 : 14;
				for (int i = 0; i <= lastItem; ++i) {
					activity.pageResults.add(activity.allResults.get(i));
				}

				activity.resetPages(MapBaiduBuserSearchActivity.convertToMapPoints(activity.pageResults));
				// Fewer than 15 results are the whole list, so next stays off.
				activity.setNextEnabled(activity.allResults.size() >= 15);
			}
		}
	}

	public final void onError(FrameworkException exception) {
		// After showing the error, next is turned off; pageResults and allResults are left
		// unchanged.
		activity.mapHelper.showError(exception);
		activity.setNextEnabled(false);
	}
}
