/*
 * Submits the account and password entered in SyncSinaAccountActivity for binding. It checks the
 * network, hides the keyboard, and stops with a message if either trimmed field is empty.
 * Otherwise it shows a cancelable progress dialog, encrypts and URL-encodes both values, and logs
 * an analytics event. It then calls requestShareSync with a SyncSinaResultCallback, which later
 * dismisses the dialog.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.analytics.event.EventTracker;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.CryptoUtil;
import com.sy.life.util.VeloApplication;

import net.pridera.framework.util.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class SyncSinaLoginClickListener implements View.OnClickListener {
	final SyncSinaAccountActivity activity;

	SyncSinaLoginClickListener(SyncSinaAccountActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(View view) {
		if (!NetworkUtils.isNetworkAvailable(this.activity.context)) {
			this.activity.showMessage(this.activity.getString(R.string.comm_no_internet));
		} else {
			if (this.activity.inputMethodManager.isActive()) {
				this.activity.inputMethodManager.hideSoftInputFromWindow(
						view.getApplicationWindowToken(), 0);
			}
			String trim = this.activity.accountEdit.getText().toString().trim();
			String trim2 = this.activity.passwordEdit.getText().toString().trim();
			// Both values are trimmed first, so input of only spaces counts as empty.
			if (TextUtils.isEmpty(trim)) {
				this.activity.showMessage("请输入账号!");
			} else if (TextUtils.isEmpty(trim2)) {
				this.activity.showMessage("请输入密码!");
			} else {
				this.activity.progressDialog = ProgressDialog.show(
						this.activity.context,
						"操作提示",
						"正在处理,请稍候...");
				this.activity.progressDialog.setCancelable(true);
				this.activity.progressDialog.setIndeterminate(false);
				// Cancelling this dialog reaches syncHelper through SyncSinaCancelListener.
				this.activity.progressDialog.setOnCancelListener(new SyncSinaCancelListener(this));
				// If encoding throws, the affected value keeps this initial empty string and the
				// request is still sent.
				String encode = "";
				String encode2 = "";
				try {
					encode = URLEncoder.encode(CryptoUtil.encrypt(trim,
							"YOUR_CRYPTO_KEY"), "UTF-8");
					encode2 = URLEncoder.encode(CryptoUtil.encrypt(
							trim2, "YOUR_CRYPTO_KEY"),
							"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				EventTracker.onEvent(VeloApplication.getContext(), "Event_8_3");
				this.activity.syncHelper.requestShareSync(new SyncSinaResultCallback(
						this.activity), AppStatusPrefs.getUserId(),
						"4", encode, encode2);
			}
		}
	}
}
