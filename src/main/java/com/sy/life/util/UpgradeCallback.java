/*
 * Receives the result of the request that UpgradeChecker.checkForUpdate starts, and decides
 * whether to show the update dialog. When the remote version is newer, need_refresh is set: a
 * manual check always shows the dialog, while an automatic check shows it at most once per
 * calendar day, using the stored yyyyMMdd date. When it is not newer, need_refresh is cleared and
 * only a manual check tells the user. Errors are shown only for manual checks.
 */
package com.sy.life.util;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.sy.life.entity.UpgradeEntity;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;
import net.pridera.framework.util.BaseApplication;
import net.pridera.framework.util.DateUtil;

final class UpgradeCallback extends AbstractCallback {
  final UpgradeChecker owner;

  UpgradeCallback(UpgradeChecker upgradeChecker) {
    this.owner = upgradeChecker;
  }

  @Override
  public void onSuccess(Object result) {
	  
    // The request must deliver an UpgradeEntity; any other result type throws ClassCastException
    // here.
    UpgradeEntity upgradeInfo = (UpgradeEntity) result;

    if (UpgradeChecker.isNewerVersion(upgradeInfo.getVersion())) {
      
      String lastNotifyDate = AppStatusPrefs.getLastNotifyUpdateDate();
      String date = DateUtil.formatNow("yyyyMMdd");

      // 告知有新版本需要刷新
      AppStatusPrefs.setNeedRefresh(true);

      if (owner.manualCheck) {
        new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_dialog_info)
            .setTitle("检测到新版本" + upgradeInfo.getVersion()).setMessage(upgradeInfo.getUpdatePrompt())
            .setPositiveButton("立即更新", new UpdateConfirmListener(owner)) // 确认按钮A // 初始化按钮A的点击事件
            .setNegativeButton("以后再说", new UpdateLaterListener(owner)).create().show();
      } else {

        // Fixed-width year-month-day digit strings sort in the same order as the days they
        // represent, so a stored day before today compares below zero. An empty value means the
        // dialog has never been shown.
        if (TextUtils.isEmpty(lastNotifyDate) || lastNotifyDate.compareTo(date) < 0) {
          new AlertDialog.Builder(owner.activity).setIcon(android.R.drawable.ic_dialog_info)
              .setTitle("检测到新版本" + upgradeInfo.getVersion()).setMessage(upgradeInfo.getUpdatePrompt())
              .setPositiveButton("立即更新", new UpdateConfirmListener(owner)) // 确认按钮A // 初始化按钮A的点击事件
              .setNegativeButton("以后再说", new UpdateLaterListener(owner)).create().show();
          
          // Stored only on the automatic path, so a manual check neither consults nor updates the
          // once-a-day limit.
          AppStatusPrefs.setLastNotifyUpdateDate(date);
        }
      }
    }
    else
    {
    	AppStatusPrefs.setNeedRefresh(false);
    	if (owner.manualCheck)
    	Toast.makeText(owner.activity, "没有检测到新版本", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onError(FrameworkException e) {
	 
    e.printStackTrace();
    // A failed automatic check is only printed; the user sees nothing.
    if (owner.manualCheck) {
      new MessageHelper(BaseApplication.getAppContext()).showError(e);
    }
  }

}
