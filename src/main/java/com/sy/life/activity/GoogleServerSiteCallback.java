/*
 * Handles the result of a service-site search for the Google map screen. A non-empty list is
 * converted to geo items, stored in activity.siteList and drawn as markers. When the search type
 * passed in is "1", an empty list or an error falls back to requestSitesByCity. For any other
 * type, nothing further happens.
 */
package com.sy.life.activity;

import com.sy.life.entity.GetServerSiteList;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

/**
 * Shows the site markers; when the search near the own position ("1") finds none, asks for the local city's sites.
 */
final class GoogleServerSiteCallback extends AbstractCallback
{
	final MapGoogleServerSiteActivity activity;
	private final String serverSite;

	GoogleServerSiteCallback (MapGoogleServerSiteActivity activity, String serverSite)
	{
		this.activity = activity;
		this.serverSite = serverSite;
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
		
		if (serverSite.equals("1"))
        {
			MapGoogleServerSiteActivity.requestSitesByCity(activity);
        }
	}

	@Override
	public final void onError(FrameworkException exception)
	{
		if (serverSite.equals("1"))
        {
			MapGoogleServerSiteActivity.requestSitesByCity(activity);
        }
	}
}
