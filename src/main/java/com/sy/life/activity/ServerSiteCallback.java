package com.sy.life.activity;

import com.sy.life.entity.GetServerSiteList;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

/**
 * 加载服务网点地图数据的回调。
 * 
 */
final class ServerSiteCallback extends AbstractCallback {

	final MapBaiduServerSiteActivity activity;
	/**
	 * keyword must not be null; only "1" (near the own position) falls back to the local city on empty or failed loads.
	 */
	private final String keyword;
	
	ServerSiteCallback(MapBaiduServerSiteActivity parent, String keyword) {
		super();
		this.activity = parent;
		this.keyword = keyword;
	}

	public final void onSuccess(Object data) {
		GetServerSiteList serverSiteList = (GetServerSiteList) data;
		
		if (serverSiteList.getDataList() == null
				|| serverSiteList.getDataList().size() == 0) {
			if(keyword.equals("1")){
				activity.requestSitesByCity();
			}
		} else {
			// points is stored on the activity so the click listener can look up a tapped marker
			// by index.
			activity.points = MapBaiduServerSiteActivity
					.convertToMapPoints(serverSiteList);
			activity.showItems(activity.points);
		}
	}

	/**
	 * For other keywords, errors are dropped without a message.
	 */
	public final void onError(FrameworkException exception) {
		if(keyword.equals("1")){
			activity.requestSitesByCity();
		}
	}
}
