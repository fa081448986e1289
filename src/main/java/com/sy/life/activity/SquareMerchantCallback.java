/*
 * Applies one page of a landmark merchant query to SquareMerchantListActivity. A refresh clears
 * merchants and resets pageIndex to 1 before appending. A null result or null list is treated as
 * empty. The flags set here drive SquareScrollListener: refreshing allows another page load, and
 * loadPage 1 marks that no load is in flight.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.BuserListByLandmark;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

import java.util.ArrayList;

final class SquareMerchantCallback extends AbstractCallback {
	final SquareMerchantListActivity activity;
	private boolean refresh;

	public SquareMerchantCallback(SquareMerchantListActivity activity2, boolean refresh2) {
		this.activity = activity2;
		this.refresh = refresh2;
	}

	public final void onSuccess(Object result) {
		BuserListByLandmark buserListByLandmark = (BuserListByLandmark) result;
		if (this.refresh) {
			this.activity.merchants.clear();
			this.activity.pageIndex = 1;
		}
		if (buserListByLandmark == null) {
			buserListByLandmark = new BuserListByLandmark();
		}
		if (buserListByLandmark.squareBuserList == null) {
			buserListByLandmark.squareBuserList = new ArrayList();
		}
		// An empty first page shows the error view with a no-merchants message and stops paging.
		// An empty later page falls through and also stops paging.
		if (this.refresh && buserListByLandmark.squareBuserList.size() == 0) {
			SquareMerchantListActivity.showError(this.activity,
					"抱歉，该商场下无相关商户");
			this.activity.loadPage = 1;
			this.activity.refreshing = false;
			this.activity.merchantAdapter.notifyDataSetChanged();
		} else {
			// 15 counts as a full page: 15 items move pageIndex, for example, from 1 to 2 and
			// allow another load, while fewer items mark the end.
			if (buserListByLandmark.squareBuserList.size() >= 15) {
				this.activity.refreshing = true;
				this.activity.pageIndex = this.activity.pageIndex + 1;
			} else {
				this.activity.refreshing = false;
			}
			this.activity.loadPage = 1;
			this.activity.errorLayout.setVisibility(View.GONE);
			this.activity.listView.B();
			this.activity.merchants.addAll(buserListByLandmark.squareBuserList);
			this.activity.merchantAdapter.notifyDataSetChanged();
		}
	}

	public final void onError(FrameworkException error) {
		this.activity.loadPage = 1;
		this.activity.refreshing = false;
		// The error view replaces the list only when nothing is loaded yet; otherwise the loaded
		// rows stay visible.
		if (this.activity.merchants.size() == 0) {
			SquareMerchantListActivity.showError(this.activity,
					this.activity.fetchResult(error)[0]);
		}
		this.activity.listView.B();
		this.activity.merchantAdapter.notifyDataSetChanged();
		this.activity.sendRequest(error);
	}
}
