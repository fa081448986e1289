/*
 * Backs a store list with a merchant list passed in by its owner. For each position it inflates or
 * reuses a row and fills in the name, the coupon text, the distance and the logo from that
 * BuserSimpleEntity. The list is kept by reference, so getCount and getView always see the owner's
 * current contents.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.life.entity.BuserSimpleEntity;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.MessageHelper;

import net.pridera.framework.imgload.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Rows of stores: logo (with an image loader), name, first coupon (or keyword) and, with a known
 * own position, the distance in km.
 */
class MerchantListAdapter extends BaseAdapter {
	private final Activity activity;
	private final ArrayList busers;
	private final ImageLoader imageLoader;
	private final DecimalFormat distanceFormat;

	/**
	 * The brand's stores
	 */
	MerchantListAdapter(MerchantListActivity activity) {
		// Takes the activity's own list, loader and format, so this adapter and
		// MerchantListActivity share one merchant list.
		this(activity, activity.merchants, activity.imageLoader, activity.distanceFormat);
	}

	MerchantListAdapter(Activity activity, ArrayList busers, ImageLoader imageLoader, DecimalFormat distanceFormat) {
		this.activity = activity;
		this.busers = busers;
		this.imageLoader = imageLoader;
		this.distanceFormat = distanceFormat;
	}

	/**
	 * Meters from the own position to the store, "-1" when it is not known
	 */
	String distanceTo(BuserSimpleEntity buser) {
		// Arguments go own longitude, store longitude, own latitude, store latitude.
		return AppStatusPrefs.isLocalValid() ? MessageHelper.distanceBetween(AppStatusPrefs.getLocalLon(),
				buser.getLongitude(), AppStatusPrefs.getLocalLat(), buser.getLatitude()) : "-1";
	}

	@Override
	public final int getCount() {
		return busers.size();
	}

	@Override
	public final Object getItem(int position) {
		return busers.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A reused row keeps its old contents, so every field below is set on each call to avoid
		// showing a previous store's data.
		View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.near_by_item, null);
		BuserSimpleEntity buser = (BuserSimpleEntity) busers.get(position);
		((TextView) view.findViewById(R.id.txt_name)).setText(buser.getBusername());
		((TextView) view.findViewById(R.id.txt_address)).setText(
				!TextUtils.isEmpty(buser.getFirstcoupon()) ? buser.getFirstcoupon() : buser.getKeyword());
		String distance = distanceTo(buser);
		((TextView) view.findViewById(R.id.txt_distance)).setText(distance.equals("-1") ? ""
				: distanceFormat.format(Float.parseFloat(distance) / 1000) + " km");
		view.findViewById(R.id.btnDichanRight).setVisibility(View.GONE);
		// With no loader the logo view is left as it is.
		if (imageLoader != null) {
			imageLoader.loadImage(buser.getLogoimg(), (ImageView) view.findViewById(R.id.img_head_portrait));
		}
		return view;
	}
}
