package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.GetServerSiteList;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

/**
 * Fills the site list. When nothing lies near the own position, the sites of the chosen city are
 * asked for; when the city has none either, "暂无数据" is shown.
 */
final class ServerSiteListLoadCallback extends AbstractCallback {
	final ServerSiteActivity activity;
	private final boolean byCity;

	ServerSiteListLoadCallback(ServerSiteActivity activity, boolean byCity) {
		this.activity = activity;
		this.byCity = byCity;
	}

	@Override
	public final void onSuccess(Object result) {
		GetServerSiteList siteList = (GetServerSiteList) result;
		if (siteList.getDataList().size() != 0) {
			activity.sites = siteList.getDataList();
			activity.siteAdapter.notifyDataSetChanged();
			activity.loadingLayout.setVisibility(View.GONE);
		} else {
			showNone();
		}
	}

	@Override
	public final void onError(FrameworkException exception) {
		activity.sendRequest(exception);
		showNone();
	}

	private void showNone() {
		if (!byCity) {
			activity.siteMode = "2";
			activity.siteApi.requestServerSites(new ServerSiteListLoadCallback(activity, true), activity.siteMode, "", "", "",
					AppStatusPrefs.getChooseCityId());
		} else {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.showMessage("暂无数据");
		}
	}
}
