/*
 * Handles the server-site list reply. A non-empty data list is converted by toGeoItems, stored as
 * siteList for the item click listener and drawn with showMarkers. An empty or null list, or any
 * error, shows the same fixed message and leaves siteList as it was.
 */
package com.sy.life.activity;

import com.sy.life.entity.GetServerSiteList;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class ServerSiteLoadCallback extends AbstractCallback
{
	final MapGoogleServerSiteActivity activity;

	ServerSiteLoadCallback (MapGoogleServerSiteActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result)
	{
		GetServerSiteList siteListResult = (GetServerSiteList)result;
		if ((siteListResult.getDataList() != null) && (siteListResult.getDataList().size() != 0))
		{
			this.activity.siteList = this.activity.toGeoItems(siteListResult);
			this.activity.showMarkers(this.activity.siteList);
			return;
		}
		
    	this.activity.showMessage("暂无数据");
	}

	@Override
	public final void onError(FrameworkException exception)
	{
		this.activity.showMessage("暂无数据");
	}
}
