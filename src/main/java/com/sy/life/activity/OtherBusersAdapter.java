package com.sy.life.activity;

import com.sy.life.entity.BuserSimpleEntity;
import com.sy.life.util.MessageHelper;

import java.text.DecimalFormat;

/**
 * Rows of the brand's other stores, without logos; the distance is from the position taken when
 * the screen opened.
 */
final class OtherBusersAdapter extends MerchantListAdapter {
	final OtherBusersActivity activity;

	OtherBusersAdapter(OtherBusersActivity activity) {
		super(activity, activity.cachedList, null, new DecimalFormat("#0.0"));
		this.activity = activity;
	}

	@Override
	final String distanceTo(BuserSimpleEntity buser) {
		return MessageHelper.distanceBetween(activity.longitude, buser.getLongitude(), activity.latitude,
				buser.getLatitude());
	}
}
