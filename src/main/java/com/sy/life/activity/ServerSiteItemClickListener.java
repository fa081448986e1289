/*
 * On a tap, shows a toast of the site's title and snippet, joined by one space, taken from
 * siteList at the tapped position.
 */
package com.sy.life.activity;

import android.widget.Toast;

final class ServerSiteItemClickListener implements ItemClickListener
{
	final MapGoogleServerSiteActivity activity;

	ServerSiteItemClickListener (MapGoogleServerSiteActivity activity)
	{
	    this.activity = activity;
	}

	@Override
	public final void onItemClick(int position)
	{
		Toast.makeText(activity,
        		new StringBuilder(String.valueOf(this.activity.siteList.get(position).title)).append(" ").append(this.activity.siteList.get(position).snippet).toString(), 1000).show();
	}
}
