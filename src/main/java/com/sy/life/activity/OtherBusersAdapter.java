package com.sy.life.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sy.life.entity.BuserSimpleEntity;
import com.sy.life.util.MessageHelper;

import java.text.DecimalFormat;

/**
 * Rows of the brand's other stores: name, first coupon (or keyword) and, with a known own
 * position, the distance.
 */
final class OtherBusersAdapter extends BaseAdapter {
	final OtherBusersActivity activity;
	private final DecimalFormat distanceFormat = new DecimalFormat("#0.0");

	OtherBusersAdapter(OtherBusersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.cachedList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.cachedList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.near_by_item, null);
		BuserSimpleEntity buser = (BuserSimpleEntity) activity.cachedList.get(position);
		((TextView) view.findViewById(R.id.txt_name)).setText(buser.getBusername());
		((TextView) view.findViewById(R.id.txt_address)).setText(
				!TextUtils.isEmpty(buser.getFirstcoupon()) ? buser.getFirstcoupon() : buser.getKeyword());
		String distance = MessageHelper.distanceBetween(activity.longitude, buser.getLongitude(), activity.latitude,
				buser.getLatitude());
		((TextView) view.findViewById(R.id.txt_distance)).setText(distance.equals("-1") ? ""
				: distanceFormat.format(Float.parseFloat(distance) / 1000) + " km");
		view.findViewById(R.id.btnDichanRight).setVisibility(View.GONE);
		return view;
	}
}
