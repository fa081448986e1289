/*
 * Adapter over a mixed list of Landmarkinfo and Buserinfo items that share Base_BuserAndLandmark.
 * getView chooses the fields by type, and distanceText turns the stored metre strings into labels.
 */
package com.sy.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.life.activity.R;
import com.sy.life.entity.Base_BuserAndLandmark;
import com.sy.life.entity.Buserinfo;
import com.sy.life.entity.Landmarkinfo;
import com.sy.life.help.Helper;
import com.sy.life.imgCache.SimpleImageLoader;

import java.util.List;

/**
 * Nearby list: landmarks (name, distance) and merchants (name, address, distance, badges), each
 * with its logo. The caller's list is shown as it stands.
 */
public class NearListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<Base_BuserAndLandmark> items;

	public NearListAdapter(Context context, List<Base_BuserAndLandmark> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getItem and getView are never reached for it.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.v_naerby_item, null);
		ImageView logo = (ImageView) view.findViewById(R.id.iv_logo);
		TextView name = (TextView) view.findViewById(R.id.tvName);
		TextView address = (TextView) view.findViewById(R.id.tvaddress);
		TextView distance = (TextView) view.findViewById(R.id.tvdistance);
		View quan = view.findViewById(R.id.iv_quan);
		View ji = view.findViewById(R.id.iv_ji);
		View gou = view.findViewById(R.id.iv_gou);
		Base_BuserAndLandmark item = items.get(position);
		String logoUrl;
		// Anything that is not a Landmarkinfo is cast to Buserinfo, so the list may hold only
		// these two types.
		if (item instanceof Landmarkinfo) {
			Landmarkinfo landmark = (Landmarkinfo) item;
			name.setText(landmark.getName());
			distance.setText(distanceText(landmark.getDistance()));
			// Landmarks hide the address and all three badges. The merchant branch sets each of
			// them again, so a recycled row never keeps the other type's visibility.
			address.setVisibility(View.GONE);
			quan.setVisibility(View.GONE);
			ji.setVisibility(View.GONE);
			gou.setVisibility(View.GONE);
			logoUrl = landmark.getLogo();
		} else {
			Buserinfo buser = (Buserinfo) item;
			name.setText(buser.getBcname());
			distance.setText(distanceText(buser.getDistance()));
			address.setText(buser.getAddress());
			address.setVisibility(View.VISIBLE);
			// Each badge follows its own flag on the merchant.
			quan.setVisibility(buser.isQuan() ? View.VISIBLE : View.GONE);
			ji.setVisibility(buser.isJi() ? View.VISIBLE : View.GONE);
			gou.setVisibility(buser.isGou() ? View.VISIBLE : View.GONE);
			logoUrl = buser.getLogo();
		}
		// With no logo URL the launcher icon is shown; otherwise SimpleImageLoader fills the view.
		if (Helper.isNull(logoUrl)) {
			logo.setImageResource(R.drawable.ic_launcher);
		} else {
			SimpleImageLoader.showImg(logo, logoUrl);
		}
		return view;
	}

	// Distance in metres as "350m", or "1.2km" from 1000 m on; blank when unknown
	static String distanceText(String meters) {
		if (!Helper.isNumeric(meters)) {
			return "";
		}
		int m = Integer.parseInt(meters);
		// Traced: "350" gives "350m"; "1234" gives 1.234, formatted to one decimal as "1.2km";
		// "1000" gives "1.0km".
		return m < 1000 ? m + "m" : String.format("%.1fkm", m / 1000.0);
	}
}
