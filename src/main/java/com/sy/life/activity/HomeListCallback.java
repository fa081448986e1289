/*
 * Passes one of the two home requests to HomeFragment.showList. The brand reply is unwrapped
 * through getDataList, the activity reply is used as the list itself, and failures go to the
 * fragment's sendRequest.
 */
package com.sy.life.activity;

import com.sy.life.entity.HotRecommendList;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

import java.util.ArrayList;

/**
 * 首页的热门活动(ActivityApi.getActivity: 活动列表) 或热门品牌(getHotRecommend: HotRecommendList)的回调
 */
final class HomeListCallback extends AbstractCallback {
	final HomeFragment fragment;
	final boolean hotBrands;

	HomeListCallback(HomeFragment fragment, boolean hotBrands) {
		this.fragment = fragment;
		this.hotBrands = hotBrands;
	}

	public final void onSuccess(Object result) {
		fragment.showList(hotBrands, hotBrands ? ((HotRecommendList) result).getDataList() : (ArrayList) result);
	}

	public final void onError(FrameworkException error) {
		fragment.sendRequest(error);
	}
}
