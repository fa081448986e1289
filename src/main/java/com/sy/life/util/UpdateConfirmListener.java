/*
 * Handles the upgrade dialog's positive button by starting the APK download. With DownloadManager
 * support, it enqueues the file into the public Downloads folder under "lifeapp/", named by
 * UpgradeChecker.buildApkFileName, which is the same path installApk opens. Otherwise it hands the
 * download address to whatever app handles ACTION_VIEW. The downloading flag in AppStatusPrefs
 * stops a second enqueue.
 */
package com.sy.life.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.sy.life.activity.R;

import java.io.File;

import net.pridera.framework.util.BaseApplication;
import net.pridera.framework.util.Logger;
import net.pridera.framework.util.NetworkUtils;

/**
 * 更新确认
 *
 */
final class UpdateConfirmListener implements DialogInterface.OnClickListener {
  final UpgradeChecker owner;

  UpdateConfirmListener(UpgradeChecker upgradeChecker) {
    this.owner = upgradeChecker;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // 下载安装包
    final Context application = BaseApplication.getAppContext();
    // Checked before either branch, so with no SD card nothing is downloaded and need_refresh
    // keeps its current value.
    if (!NetworkUtils.isSdCardAvailable()) {
      Toast.makeText(owner.activity, owner.activity.getString(R.string.no_sd_card), Toast.LENGTH_SHORT).show();
      return;
    }
    
    if (owner.supportsDownloadManager) {

      // supporting {@link android.app.DownloadManager}.
      // 防止多次下载
      if (!AppStatusPrefs.isDownloading()) {
        AppStatusPrefs.setDownloading(true);
        final DownloadManager dm = (DownloadManager) owner.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // 必须将一些文件下载至外部存储空间
        Uri uri = Uri.parse("http://m.lifeapp.example/android/lifeapp.apk");
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        String fileName = UpgradeChecker.buildApkFileName();
        request.setTitle("lifeapp优惠生活");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "lifeapp/" + fileName);

        // 先删除以前下载的文件
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lifeapp/" + fileName);
        Logger.debug(f.toString());
        if (f.exists())
          f.delete();

        dm.enqueue(request);
        Toast.makeText(application, "正在下载,请稍候...", Toast.LENGTH_SHORT).show();

      }
    } else {
      // This fallback has no duplicate guard; every tap opens the address again and shows the same
      // toast.
      application.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.lifeapp.example/android/lifeapp.apk")));
      Toast.makeText(application, "正在下载,请稍候...", Toast.LENGTH_SHORT).show();
    }
    // Runs after both branches, including when the enqueue was skipped because a download was
    // already flagged.
    AppStatusPrefs.setNeedRefresh(false);
  }

}
