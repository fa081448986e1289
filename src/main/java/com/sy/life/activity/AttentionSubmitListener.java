/*
 * Collects the brands marked true in AttentionBrandListActivity.cache into one underscore-joined
 * id string and submits them in a single batch request. The cancelable progress dialog is shown
 * before the code knows whether anything is marked. When nothing is marked, the dialog is
 * dismissed at once and the user goes straight to MainFrameActivity. Otherwise the request runs
 * with AttentionBrandCallback and the method returns without navigating.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.sy.life.util.AppStatusPrefs;

import java.util.Iterator;
import java.util.Map;

final class AttentionSubmitListener implements View.OnClickListener {
	final AttentionBrandListActivity activity;

	AttentionSubmitListener(AttentionBrandListActivity attentionBrandListActivity) {
		this.activity = attentionBrandListActivity;
	}

	public final void onClick(View paramView) {
		this.activity.pendingText = "";
		Iterator<Map.Entry<String, Boolean>> iterator = AttentionBrandListActivity.cache.entrySet().iterator();
		while (true) {
			if (!iterator.hasNext()) {
				this.activity.progressDialog = ProgressDialog.show(this.activity.context2, "操作提示", "正在处理,请稍候...");
				this.activity.progressDialog.setCancelable(true);
				this.activity.progressDialog.setIndeterminate(false);
				this.activity.progressDialog.setOnCancelListener(new DialogCancelListener(this));
				// Every key was appended with a trailing "_", so the last character is cut off.
				// For example, cache {12=true, 15=false, 20=true} gives "12_20_" and then "12_20",
				// in the map's iteration order.
				if (this.activity.pendingText.length() > 0) {
					this.activity.pendingText = this.activity.pendingText.substring(0, -1 + this.activity.pendingText.length());
					this.activity.brandLoader.fetchBatchAttention(new AttentionBrandCallback(this.activity), AppStatusPrefs.getUserId(), this.activity.pendingText, this.activity.cityId);
					return;
				}
				this.activity.progressDialog.dismiss();
				break;
			}
			Map.Entry<String, Boolean> localEntry = iterator.next();
			if (localEntry.getValue().booleanValue()) {
				AttentionBrandListActivity localAttentionBrandListActivity = this.activity;
				localAttentionBrandListActivity.pendingText = (localAttentionBrandListActivity.pendingText + localEntry.getKey() + "_");
			}
		}
		activity.startActivity(new Intent(this.activity.context2, MainFrameActivity.class));
	}
}
