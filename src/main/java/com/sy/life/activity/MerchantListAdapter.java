package com.sy.life.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.life.entity.BuserSimpleEntity;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.MessageHelper;

/**
 * Rows of the brand's stores: logo, name, first coupon (or keyword) and, with a known own
 * position, the distance in km.
 */
final class MerchantListAdapter extends BaseAdapter {
	final MerchantListActivity activity;

	MerchantListAdapter(MerchantListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.merchants.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.merchants.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.near_by_item, null);
		BuserSimpleEntity buser = (BuserSimpleEntity) activity.merchants.get(position);
		((TextView) view.findViewById(R.id.txt_name)).setText(buser.getBusername());
		((TextView) view.findViewById(R.id.txt_address)).setText(
				!TextUtils.isEmpty(buser.getFirstcoupon()) ? buser.getFirstcoupon() : buser.getKeyword());
		String distance = AppStatusPrefs.isLocalValid() ? MessageHelper.distanceBetween(AppStatusPrefs.getLocalLon(),
				buser.getLongitude(), AppStatusPrefs.getLocalLat(), buser.getLatitude()) : "-1";
		((TextView) view.findViewById(R.id.txt_distance)).setText(distance.equals("-1") ? ""
				: activity.distanceFormat.format(Float.parseFloat(distance) / 1000) + " km");
		view.findViewById(R.id.btnDichanRight).setVisibility(View.GONE);
		activity.imageLoader.loadImage(buser.getLogoimg(), (ImageView) view.findViewById(R.id.img_head_portrait));
		return view;
	}
}
