/*
 * Static helpers that read an installed package's version code or name through PackageManager, and
 * start a background download of an update file.
 */
package com.solrilio.android.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class RHAutoUpdateAPK {
	// 获取apk版本号
	public static int  getVerCode(Context context, String packageName){
		// Stays -1 when the package is not installed.
		int verCode = -1;
		try{
			verCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Update apk version", e.getMessage());
		}
		return verCode;
	}
	//  获取apk版本名称
	public static String getVerName(Context context, String packageName){
		// Stays empty when the package is not installed.
		String verName = "";
		try{
			verName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("", e.getMessage());
		}
		return verName;
	}
	// 下载更新
	public static void autoUpdateAPK(String url,String fileName){
		// Returns at once, and the caller gets no signal when the download finishes or fails.
		Thread downloadThread = new ApkDownloadThread(url,fileName);
		downloadThread.start();
	}
}
