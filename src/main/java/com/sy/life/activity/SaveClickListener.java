/*
 * Validates the edit form and sends the profile update. Steps run in order and stop early: hide
 * the keyboard, require a network, read and trim the names, require a nickname, then collect
 * photo, sex and birthday into activity fields that SaveInfoCallback later stores in prefs.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.PhotoHelper;
import net.pridera.framework.util.NetworkUtils;

final class SaveClickListener implements View.OnClickListener{

	SaveClickListener(MyVeloEditActivity editActivity) {
		activity = editActivity;
	}
	
	final MyVeloEditActivity activity;

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		com.a.a.a.a(activity, "Event_7_1_1");
		if (activity.inputMethodManager.isActive()) {
			activity.inputMethodManager.hideSoftInputFromWindow(
					v.getApplicationWindowToken(), 0);
		}
		if (!NetworkUtils.isNetworkAvailable(activity.context4)) {
			activity.showMessage(activity.getString(R.string.comm_no_internet));
			return;
		}
		activity.realName = activity.realNameEdit.getText().toString()
				.trim();
		activity.nickText = activity.nickNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(activity.nickText)) {
			activity.showMessage("请输入昵称");
			return;
		}
		// The photo path is sent only when hasResult is set; otherwise the empty string goes out.
		String photoPath = "";
		if (activity.hasResult) {
			photoPath = PhotoHelper.getPhotoData();
		}
		// sex is read again from maleRadio here, so the value sent matches the checked button at
		// save time.
		if (activity.maleRadio.isChecked())
			activity.sex = "1";
		else {
			activity.sex = "0";
		}
		// Built as yyyyMMdd with no separators, unlike the dashed text in birthdayEdit; e.g. 1990,
		// month index 2, day 5 gives 19900305, and an empty field sends an empty string.
		activity.birthdayBuilder = new StringBuilder("");
		if (!TextUtils.isEmpty(activity.birthdayEdit.getText().toString().trim())) {
			activity.birthdayBuilder.append(String.valueOf(activity.birthYear));
			if (activity.birthMonth + 1 < 10) {
				activity.birthdayBuilder.append("0");
				activity.birthdayBuilder.append(String.valueOf(activity.birthMonth + 1));
			} else {
				activity.birthdayBuilder.append(String
						.valueOf(activity.birthMonth + 1));
			}
			if (activity.birthDay < 10) {
				activity.birthdayBuilder.append("0");
				activity.birthdayBuilder.append(String.valueOf(activity.birthDay));
			} else {
				activity.birthdayBuilder.append(String.valueOf(activity.birthDay));
			}
		}
		activity.progressDialog = ProgressDialog.show(activity.context4, "操作提示",
				"正在处理,请稍候...");
		// Cancelable, so backing out fires ProgressCancelListener, which cancels
		// userModifyRequest.
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog
				.setOnCancelListener(new ProgressCancelListener(
						SaveClickListener.this));
		activity.userModifyRequest.requestModifyUserWithImage(new SaveInfoCallback(
				activity), AppStatusPrefs.getUserId(), activity.sex, 
				activity.nickText, activity.birthdayBuilder.toString(),
				activity.realName, photoPath);
	}

}
