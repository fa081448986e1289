/*
 * Receives the recommended brands for AttentionBrandListActivity. A non-empty list replaces the
 * activity's brands, then the pager adapter stops loading and the brands are shown. An error is
 * handed to the activity's sendRequest.
 */
package com.sy.life.activity;

import com.sy.life.entity.RecommendList;
import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class RecommendListCallback extends AbstractCallback{

	RecommendListCallback(AttentionBrandListActivity brandListActivity) {
		activity = brandListActivity;
	}
	
	final AttentionBrandListActivity activity;

	/* (non-Javadoc)
	 * @see net.pridera.framework.async.AbstractCallback#onSuccess(java.lang.Object)
	 */
	@Override
	public final void onSuccess(Object result) {
		RecommendList recommendList = (RecommendList) result;
		// A null or empty list leaves the earlier brands in place, so showBrands draws those.
		if ((recommendList.mRecommendList != null) && (recommendList.mRecommendList.size() > 0)) {	
			activity.brands = recommendList.mRecommendList;
		}
		activity.pagerAdapter.stopLoading();
		activity.showBrands();		
	}

	/* (non-Javadoc)
	 * @see net.pridera.framework.async.AbstractCallback#onError(net.pridera.framework.exception.FrameworkException)
	 */
	@Override
	public final void onError(FrameworkException excption) {
		activity.sendRequest(excption);
	}

}
