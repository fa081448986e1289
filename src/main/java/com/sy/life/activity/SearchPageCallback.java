/*
 * Handles one further page of merchant search results for MapBaiduBuserSearchActivity. Results are
 * appended to allResults. pageResults is rebuilt from startIndex through a last index capped by
 * pageSize, and those points are shown as the previous page or appended. Empty results and errors
 * turn off localPaging and move requestPage opposite to mode.
 */
package com.sy.life.activity;

import com.sy.life.entity.BuserSearchByType;
import com.sy.life.entity.BuserSimpleEntity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

import java.util.ArrayList;

/**
 * 处理分页获取数据的回调。
 * 
 */
final class SearchPageCallback extends AbstractCallback {

	final MapBaiduBuserSearchActivity activity;

	private final int startIndex;
	private final int pageSize;
	private final int mode;

	SearchPageCallback(MapBaiduBuserSearchActivity parent, int requestPage,
			int startIndex, int mode) {
		super();
		this.activity = parent;
		// The constructor argument requestPage is stored as pageSize, which onSuccess uses as the
		// highest allowed index.
		this.pageSize = requestPage;
		this.startIndex = startIndex;
		this.mode = mode;
	}

	public final void onSuccess(Object data) {

		BuserSearchByType buserSearch = (BuserSearchByType) data;
		ArrayList<BuserSimpleEntity> buserList = buserSearch.buserSimpleList;
		if (buserList == null || buserList.size() == 0) {
			activity.localPaging = false;
			activity.showMessage("无数据");
			// mode 0 raises requestPage and any other mode lowers it.
			if (mode == 0) {
				activity.requestPage++;
			} else {
				activity.requestPage--;
			}
		} else {
			activity.localPaging = true;
			activity.allResults.addAll(buserList);
			activity.pageResults = new ArrayList<BuserSimpleEntity>();

			// With 40 results and pageSize 29, 39 < 29 is false, so lastItem is 29. With 20
			// results, lastItem is 19.
			int lastItem = activity.allResults.size() - 1 < pageSize ? activity.allResults
					.size() - 1 : pageSize;
			for (int i = startIndex; i <= lastItem; ++i) {
				activity.pageResults.add(activity.allResults.get(i));
			}
			ArrayList points = MapBaiduBuserSearchActivity
					.convertToMapPoints(activity.pageResults);

			// mode 0 shows the slice as the previous page; any other mode appends it.
			if (mode == 0) {
				activity.showPrevPage(points);
			} else {
				activity.appendPage(points);
			}

			// Next stays on only when allResults holds more than pageSize entries: 20 results with
			// pageSize 29 turn it off.
			if (lastItem < pageSize) {
				activity.setNextEnabled(false);
			} else {
				activity.setNextEnabled(true);
			}
		}
	}

	public final void onError(FrameworkException exception) {
		activity.localPaging = false;
		activity.mapHelper.showError(exception);
		if (mode == 0) {
			activity.requestPage++;
		} else {
			activity.requestPage--;
		}
	}
}
