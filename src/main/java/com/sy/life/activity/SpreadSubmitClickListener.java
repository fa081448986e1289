/*
 * Validates and submits the spread content. A tap checks the network, closes the keyboard and
 * emotion panel, and checks the trimmed text length before choosing a path: share mode maps
 * shareAccess to a type code and an id, while other modes map to a content code and need a rating.
 * Each path shows a cancelable progress dialog whose cancel listener stops the matching API call,
 * sets targetId and calls SpreadActivity.submit.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.sy.life.util.PhotoHelper;
import net.pridera.framework.util.NetworkUtils;

final class SpreadSubmitClickListener implements View.OnClickListener {
	final SpreadActivity activity;

	SpreadSubmitClickListener(final SpreadActivity spreadActivity) {
		activity = spreadActivity;
	}

	@Override
	public final void onClick(View v) {
		// Returns with no other UI change when offline.
		if (!NetworkUtils.isNetworkAvailable(activity.context)) {
			activity.showMessage(activity.getString(R.string.comm_no_internet));
			return;
		}

		if (activity.inputMethod.isActive()) {
			activity.inputMethod.hideSoftInputFromWindow(activity.rightButton.getApplicationWindowToken(), 0);
		}
		if (activity.emotionView.getVisibility() == View.VISIBLE) {
			activity.emotionView.setVisibility(View.GONE);
			if (activity.spreadAccess.equals("share")) {
				activity.sinaLayout.setVisibility(View.GONE);
			} else {
				activity.sinaLayout.setVisibility(View.VISIBLE);
			}
		}
		// Text is trimmed before every check, so input made only of spaces counts as empty.
		if (TextUtils.isEmpty(activity.contentEdit.getText().toString().trim())) {
			activity.showMessage("写点什么吧!");
			return;
		}
		// Check-in and comment need at least 5 characters after trimming; "hi" (2) is rejected
		// here, while share has no minimum.
		if ((activity.spreadAccess.equals("check_in") || activity.spreadAccess.equals("comment")) && activity.contentEdit.getText().toString().trim().length() < 5) {
			activity.showMessage("签到或发表评论至少5个字");
			return;
		}

		// The 90 limit applies to all modes; a 91-character text is rejected even after passing
		// the minimum.
		if (activity.contentEdit.getText().toString().trim().length() > 90) {
			activity.showMessage("您最多可发表90个字!");
			return;
		}
		// The photo note is read only when returning from another activity; otherwise it is
		// cleared.
		if (activity.returnedFromActivity) {
			activity.note = PhotoHelper.getNote();
		} else {
			activity.note = "";
		}
		if (activity.spreadAccess.equals("share")) {
			activity.shareText = "";
			activity.commentText = "";
			// shareAccess must be non-null; a value matching no branch leaves both fields empty.
			if (activity.shareAccess.equals("merchant_share")) {
				activity.shareText = "12";
				activity.commentText = activity.businessUserId;
			} else if (activity.shareAccess.equals("activity_share")) {
				activity.shareText = "11";
				activity.commentText = activity.activityId;
			} else if (activity.shareAccess.equals("coupon_share")) {
				activity.shareText = "13";
				activity.commentText = activity.couponId;
			} else if (activity.shareAccess.equals("discount_share")) {
				activity.shareText = "16";
				activity.commentText = activity.discountId;
			} else if (activity.shareAccess.equals("about_us")) {
				activity.shareText = "14";
				activity.commentText = "";
			}
			// This dialog's cancel stops shareApi; the other path's dialog stops commentApi.
			activity.progressDialog = ProgressDialog.show(activity.context, "操作提示", "正在处理,请稍候...");
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.setIndeterminate(false);
			activity.progressDialog.setOnCancelListener(new SpreadCancelListener(this));
			if (activity.spreadAccess.equals("share")) {
				activity.targetId = activity.contentEdit.getText().toString().trim();
			} else {
				activity.targetId = activity.contentEdit.getText().toString().trim();
			}
			SpreadActivity.submit(activity, activity.spreadAccess);
		} else {
			// A null or empty business id or name becomes an empty string before submission.
			if (TextUtils.isEmpty(activity.businessId)) {
				activity.businessId = "";
			}
			if (TextUtils.isEmpty(activity.businessName)) {
				activity.businessName = "";
			}
			activity.content = "";
			// Modes other than check_in and comment leave content empty.
			if (activity.spreadAccess.equals("check_in")) {
				activity.content = "7";
			} else if (activity.spreadAccess.equals("comment")) {
				activity.content = "5";
			}
			activity.ratingNum = activity.ratingBar.getRating();
			// The rating is truncated to int, so 0.5 counts as 0 and is rejected.
			if ((int) activity.ratingNum <= 0) {
				activity.showMessage("请评分");
				return;
			}
			activity.progressDialog = ProgressDialog.show(activity.context, "操作提示", "正在处理,请稍候...");

			activity.progressDialog.setCancelable(true);
			activity.progressDialog.setIndeterminate(false);

			activity.progressDialog.setOnCancelListener(new SpreadUploadCancelListener(this));

			// In both paths targetId carries the trimmed text.
			activity.targetId = activity.contentEdit.getText().toString().trim();

			SpreadActivity.submit(activity, activity.spreadAccess);
		}
	}
}
