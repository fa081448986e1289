/*
 * Checks whether the payment service package is installed and, when it is not, asks the user to
 * install the copy bundled in assets. isServiceAvailable answers at once. In the missing case it
 * also opens a dialog whose confirm button calls onClick on this same object. onClick copies the
 * asset named by PartnerConfig.ALIPAY_PLUGIN_NAME into the external cache directory and opens it
 * with the package installer.
 */
package com.sy.life.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.sy.life.activity.R;
import com.sy.life.activity.pay.PartnerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Checks for the Alipay secure payment service. When it is missing, offers to install the plugin
 * bundled in assets (PartnerConfig.ALIPAY_PLUGIN_NAME).
 */
public final class PayServiceChecker implements DialogInterface.OnClickListener {
	static final String SERVICE_PACKAGE = "com.alipay.android.app";

	final Activity activity;

	public PayServiceChecker(Activity activity) {
		this.activity = activity;
	}

	public boolean isServiceAvailable() {
		try {
			activity.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
			// This line is reached only when the lookup succeeded; a package that is not installed
			// throws NameNotFoundException instead.
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			new AlertDialog.Builder(activity).setTitle("安装提示")
					.setMessage("为保证您的交易安全，需要您安装支付宝安全支付服务，才能进行付款。")
					.setPositiveButton("确定", this).setNegativeButton("取消", null).show();
			// false comes back while the dialog is still open; any install the user chooses
			// happens later in onClick.
			return false;
		}
	}

	/** Copies the bundled plugin out of assets and hands it to the package installer. */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			File apk = new File(activity.getExternalCacheDir(), PartnerConfig.ALIPAY_PLUGIN_NAME);
			InputStream in = activity.getAssets().open(PartnerConfig.ALIPAY_PLUGIN_NAME);
			try {
				FileOutputStream out = new FileOutputStream(apk);
				try {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) != -1;)
						out.write(buf, 0, n);
				} finally {
					// The output is closed, in this finally, before the input and before the
					// installer starts, so the file is complete when the installer reads it.
					out.close();
				}
			} finally {
				in.close();
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			activity.startActivity(intent);
		} catch (Exception e) {
			Log.e("PayServiceChecker", "plugin install failed", e);
			Toast.makeText(activity, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
