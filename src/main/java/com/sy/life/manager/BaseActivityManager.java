/*
 * Shows a confirm dialog for leaving the app. Confirming deletes the WebView cache directory's
 * files and two WebView databases, removes two keys through Helper.deleteToSP, then ends the
 * process.
 */
package com.sy.life.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.CacheManager;

import com.sy.life.help.Helper;

import java.io.File;

/**
 * ClassName :BaseActivityManager <br/>
 * Reason	 : 所有Activity共同需要的方法封装到这里 <br/>
 */
public class BaseActivityManager {
	// 弹出退出程序的提示
	public void showExitDialog(final Activity ctx) {
		AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(ctx);
		AlertDialog ad = alertbBuilder
				.setTitle("操作提示")
				.setMessage("确定要退出程序吗？")
				.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// This may be null, so the next line checks it before listing.
								File f = CacheManager.getCacheFileBaseDir();
								if (f != null && f.exists() && f.isDirectory()) {
									for (File item : f.listFiles()) {
										item.delete();
									}
									// The directory is deleted after its files, since File.delete
									// on a directory succeeds only when it is empty.
									f.delete();
								}
								// 清除webview的数据库
								ctx.deleteDatabase("webview.db");
								ctx.deleteDatabase("webviewCache.db");
								Helper.deleteToSP(ctx, "cityinfo");
								Helper.deleteToSP(ctx, "sp_location");
								System.exit(0);
								ctx.finish();
							}
						})
				.setNegativeButton("取消", null).create();
		// Cancel has a null listener, so it only dismisses the dialog.
		ad.show();
	}
}
