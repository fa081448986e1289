/*
 * Final load of service sites: a non-empty list is converted to points, stored in activity.points
 * and shown. A null list, an empty list or an error shows the same no-data message.
 */
package com.sy.life.activity;

import com.sy.life.entity.GetServerSiteList;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

/**
 * 加载服务网点地图数据，无数据或出错时提示。
 * 
 */
final class ServerSiteFallbackCallback extends AbstractCallback {

	final MapBaiduServerSiteActivity activity;

	ServerSiteFallbackCallback(MapBaiduServerSiteActivity parent) {
		super();
		this.activity = parent;
	}

	public final void onSuccess(Object data) {
		GetServerSiteList serverSiteList = (GetServerSiteList) data;
		// getDataList is called on the response unchecked, so data must not be null.
		if (serverSiteList.getDataList() == null
				|| serverSiteList.getDataList().size() == 0) {
			activity.showMessage("暂无数据");
		} else {
			activity.points = MapBaiduServerSiteActivity
					.convertToMapPoints(serverSiteList);
			activity.showItems(activity.points);
		}
	}

	public final void onError(FrameworkException exception) {
		activity.showMessage("暂无数据");
	}
}
