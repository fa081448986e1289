/*
 * Handles the three options of a merchant detail action dialog. Option 0 shows a cancellable
 * progress dialog and starts a checkBuserClosed request for the merchant and the current user.
 * Option 1 opens the info-error feedback screen with the merchant's id, name, address and phone,
 * and option 2 opens the other-feedback screen with only the id. Each of the three then calls
 * closeMenu, and any other value does nothing.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sy.life.util.AppStatusPrefs;

final class MerchantActionClickListener implements DialogInterface.OnClickListener
{
  final MerchantDetailActivity activity;
  
  MerchantActionClickListener (MerchantDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int option)
  {
    Intent intent = new Intent();
    switch (option)
    {
    default:
      break;
    case 0:
      this.activity.progressDialog = ProgressDialog.show(this.activity, "操作提示", "正在处理,请稍候...");
      this.activity.progressDialog.setCancelable(true);
      this.activity.progressDialog.setIndeterminate(false);
      // Cancelling the dialog calls merchantApi.cancel(1) through MerchantActionCancelListener,
      // while MerchantBugReportCallback receives the activity and handles the reply.
      this.activity.progressDialog.setOnCancelListener(new MerchantActionCancelListener(this));
      this.activity.merchantApi.checkBuserClosed(new MerchantBugReportCallback(activity),
              activity.buserInfo.getId(), AppStatusPrefs.getUserId());
      this.activity.closeMenu();
      break;
    case 1:
    	intent.setClass(this.activity, MerchantDetailFeedbackInfoErrorActivity.class);
        intent.putExtra("buser_id", activity.buserInfo.getId());
        intent.putExtra("buser_name", activity.buserInfo.getBusername());
        intent.putExtra("buser_address", activity.buserInfo.getAddress());
        intent.putExtra("buser_phone", activity.buserInfo.getPhone());
        this.activity.startActivity(intent);
        this.activity.closeMenu();
    
      break;
    case 2:
        intent.setClass(this.activity, MerchantDetailFeedbackOtherActivity.class);
        intent.putExtra("buser_id",activity.buserInfo.getId());
        this.activity.startActivity(intent);
        this.activity.closeMenu();
        break;
    }
  }
}
