package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.sy.life.entity.ServiceSite;
import com.sy.life.util.AppStatusPrefs;

/**
 * Shows one site on the map of the location service in use: Google with the plain coordinates,
 * Baidu with the Baidu ones.
 */
final class ServerSiteMapClickListener implements View.OnClickListener {
	final ServerSiteActivity activity;
	private final ServiceSite site;

	ServerSiteMapClickListener(ServerSiteActivity activity, ServiceSite site) {
		this.activity = activity;
		this.site = site;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		if (AppStatusPrefs.getLocalApi().equals("Google")) {
			intent.setClass(activity, MapGoogleServerSite2Activity.class);
			intent.putExtra("lat", site.getLat());
			intent.putExtra("lon", site.getLon());
		} else {
			intent.setClass(activity, MapBaiduServerSite2Activity.class);
			intent.putExtra("lat", site.getBdlatitude());
			intent.putExtra("lon", site.getBdlongitude());
		}
		intent.putExtra("name", site.getName());
		activity.startActivity(intent);
	}
}
