/*
 * Runs the in-app upgrade for one activity. checkForUpdate sends an UpgradeRequest whose
 * UpgradeCallback compares versions and may show the confirm dialog; UpdateConfirmListener then
 * downloads the APK, and installApk opens the downloaded file only if its signatures match the
 * installed app's. UpgradeCallback and UpdateConfirmListener read activity, manualCheck and
 * supportsDownloadManager directly. unregisterDownloadReceiver assumes registerDownloadReceiver
 * already ran and also cancels the request.
 */
package com.sy.life.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.sy.life.api.UpgradeRequest;

import java.io.File;
import java.util.Arrays;

import net.pridera.framework.util.BaseApplication;
import net.pridera.framework.util.PackageUtil;

/**
 * 检测更新并下载最新安装包
 *
 */
public final class UpgradeChecker {
  Activity activity;
  boolean supportsDownloadManager;
  boolean manualCheck;
  private DownloadReceiver downloadReceiver;
  private UpgradeRequest upgradeTaskRunner;

  public UpgradeChecker(Activity act, boolean manualCheck) {
	  
    this.activity = act;
    this.manualCheck = manualCheck;
    // API level 9时引入
    this.supportsDownloadManager = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD;
    this.upgradeTaskRunner = new UpgradeRequest();
  }

  /**
   * Removes every 'V' and 'v' from both versions, splits each on '.', and compares the segments as
   * numbers, treating missing segments as 0. For example, "v1.10" against "1.9" gives true because
   * 10 > 9, while "1.2" against "1.2.0" gives false because the two are equal.
   */
  static boolean isNewerVersion(String remoteVersionNumber) {
    // 1.10 -> [1, 10], 逐段比较
	  
    remoteVersionNumber = remoteVersionNumber.replace("V", "").replace("v", "").trim();
    String currentVersionNumber = PackageUtil.getVersionName(BaseApplication.getAppContext()).replace("V", "").replace("v", "")
        .trim();

    try {
      String[] remoteParts = remoteVersionNumber.split("\\.");
      String[] currentParts = currentVersionNumber.split("\\.");
      for (int i = 0; i < Math.max(remoteParts.length, currentParts.length); i++) {
        // A non-numeric segment such as "2a" throws NumberFormatException. It is caught below, so
        // the method returns false and no dialog appears.
        long remotePart = i < remoteParts.length ? Long.parseLong(remoteParts[i].trim()) : 0;
        long currentPart = i < currentParts.length ? Long.parseLong(currentParts[i].trim()) : 0;
        if (remotePart != currentPart) {
          return remotePart > currentPart;
        }
      }
      return false;
    } catch (NumberFormatException e) {
      // 不关注异常, 返回false
      e.printStackTrace();
    }
    return false;
  }

  /**
   * The name depends on the installed version code; code 12 gives "lifeapp12.apk". Both
   * UpdateConfirmListener and installApk build it, so they point at the same file only while the
   * installed version is unchanged.
   */
  static String buildApkFileName() {
    return new StringBuilder("lifeapp").append(PackageUtil.getVersionCode(BaseApplication.getAppContext())).append(".apk")
        .toString();
  }

  /**
   * Listens for both download-complete and notification-click broadcasts on the activity. Without
   * DownloadManager support, no receiver is created.
   */
  public void registerDownloadReceiver() {
    if (supportsDownloadManager) {
      downloadReceiver = new DownloadReceiver(this);
      final IntentFilter filter = new IntentFilter();
      filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
      filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
      activity.registerReceiver(downloadReceiver, filter);
    }
  }

  public void unregisterDownloadReceiver() {
    if (supportsDownloadManager) {
      // Must follow registerDownloadReceiver; Android throws IllegalArgumentException when
      // unregistering a receiver that was never registered.
      activity.unregisterReceiver(downloadReceiver);
    }
    upgradeTaskRunner.cancel();
  }

  public void checkForUpdate() {
    if (manualCheck) {
      Toast.makeText(activity, "检测新版本, 请稍候", Toast.LENGTH_SHORT).show();
    }
    upgradeTaskRunner.requestUpgrade(new UpgradeCallback(this));
  }

  public void installApk() {
    File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lifeapp/" + buildApkFileName());
    // Returns silently when the file is missing, cannot be parsed, belongs to another package, or
    // is signed differently.
    if (!isSignedLikeThisApp(apkFile)) {
      return;
    }
    Intent intent = new Intent("android.intent.action.VIEW");
    intent
        .setDataAndType(
            Uri.fromFile(apkFile),
            "application/vnd.android.package-archive");
    activity.startActivity(intent);
  }

  private boolean isSignedLikeThisApp(File apkFile) {
    PackageManager pm = activity.getPackageManager();
    PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
    // getPackageArchiveInfo returns null for a missing or unreadable file. A package name
    // different from this app's is also rejected before any signatures are compared.
    if (archive == null || archive.signatures == null || !activity.getPackageName().equals(archive.packageName)) {
      return false;
    }
    try {
      PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
      // Arrays.equals compares the two Signature arrays element by element, in order, so the count
      // and each entry must all match.
      return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }
}
