package com.sy.life.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Download of the new version: when complete, install it; a tap on the notification opens the
 * downloads list.
 */
final class DownloadReceiver extends BroadcastReceiver {
	final UpgradeChecker owner;

	DownloadReceiver(UpgradeChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			AppStatusPrefs.setDownloading(false);
			owner.installApk();
		} else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
			Intent downloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
			downloads.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.activity.startActivity(downloads);
		}
	}
}
