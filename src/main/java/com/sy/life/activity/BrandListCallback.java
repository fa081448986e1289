/*
 * Handles the result of a followed-brands page request for the fragment. On a refresh it first
 * clears the old list and paging. It then appends the page, decides whether scrolling may load
 * more, and redraws the adapter. On failure it turns off scroll loading and shows an error message
 * only when the list is empty.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.entity.GetAttentionBCList;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

final class BrandListCallback extends AbstractCallback {
    final MyBrandsFragment owner;

    /**
     * True for a first-page or pull-down load, false when a later page is appended.
     */
    private boolean refresh = true;

    public BrandListCallback(MyBrandsFragment myBrandsFragment, boolean refresh) {
        super();
        this.owner = myBrandsFragment;
        this.refresh = refresh;
    }

    @Override
    public final void onSuccess(Object obj) {
        GetAttentionBCList entity = (GetAttentionBCList) obj;
        owner.listView.B();
        if (refresh) {
            owner.merchants.clear();
            owner.resetPaging();
        }

        // An empty first page shows the empty message and returns before anything is added.
        if (refresh && entity.mGetAttentionBCList.size() == 0) {
            owner.showEmptyMessage("对不起，您选定的条件下暂无数据");
            owner.hideLoadingView();
            owner.scrollLoadEnabled = false;
            owner.merchantAdapter.notifyDataSetChanged();
            return;
        }

        // Pages hold 15 entries: a full page of 15 keeps scroll loading on, while 14 or fewer
        // means the last page was reached.
        if (entity.mGetAttentionBCList.size() < 15) {
            owner.scrollLoadEnabled = false;
        } else {
            owner.scrollLoadEnabled = true;
        }

        owner.hideLoadingView();
        owner.errorLayout.setVisibility(View.GONE);
        owner.merchants.addAll(entity.mGetAttentionBCList);
        owner.merchantAdapter.setEntities(owner.merchants);
        owner.merchantAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(FrameworkException error) {
        owner.hideLoadingView();
        owner.scrollLoadEnabled = false;
        owner.listView.B();
        // Items already listed stay on screen after a later page fails.
        if (owner.merchants.size() == 0) {
            owner.showEmptyMessage("获取数据异常，请重新获取");
        }
        owner.sendRequest(error);
    }
}
