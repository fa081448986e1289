package com.sy.life.activity;

import android.app.AlertDialog;
import android.view.View;

final class DisCountShareClickListener
  implements View.OnClickListener
{
  final DisCountActivity activity;

  DisCountShareClickListener(DisCountActivity paramDisCountActivity)
  {
    this.activity = paramDisCountActivity;
  }

  /**
   * The side menu closes before the share dialog opens. The items come from R.array.merchant_detail_share, as
   * in the coupon share menu.
   */
  @Override
  public final void onClick(View paramView)
  {
    this.activity.closeMenu();
    new AlertDialog.Builder(this.activity.context).setTitle("分享").setItems(R.array.merchant_detail_share, new ShareDialogClickListener(this)).create().show();
  }
}
