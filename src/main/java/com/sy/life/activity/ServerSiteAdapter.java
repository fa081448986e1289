/*
 * Backs the list with activity.sites, which is read on every call, so a replaced list shows after
 * notifyDataSetChanged. Each row gets the site's name, its address, an optional distance and a
 * click listener for that site.
 */
package com.sy.life.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sy.life.entity.ServiceSite;
import com.sy.life.util.AppStatusPrefs;

/**
 * Rows of activity.sites: name, address and, with a known own position, the distance in km. A
 * tapped row shows the site on the map.
 */
final class ServerSiteAdapter extends BaseAdapter {
	final ServerSiteActivity activity;

	ServerSiteAdapter(ServerSiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.sites.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.sites.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows have no holder, so every field, the distance visibility and the listener
		// are set again on each call.
		View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.server_site_item, null);
		ServiceSite site = (ServiceSite) activity.sites.get(position);
		((TextView) view.findViewById(R.id.txt_site_name)).setText(site.getName());
		((TextView) view.findViewById(R.id.txt_site_address)).setText(site.getArs());
		TextView distanceText = (TextView) view.findViewById(R.id.txt_site_distance);
		if (AppStatusPrefs.isLocalValid()) {
			// The distance is divided by 1000 before decimalFormat formats it, because it is shown
			// with a "km" suffix.
			distanceText.setText(activity.decimalFormat.format(site.getDistance() / 1000) + "km");
			distanceText.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the row closes up when no valid own position is
			// stored.
			distanceText.setVisibility(View.GONE);
		}
		view.setOnClickListener(new ServerSiteMapClickListener(activity, site));
		return view;
	}
}
