/*
 * Click handler that dismisses the given LoadingDialog only while it is showing, so clicks after
 * it closes do nothing. The activity reference is stored but never read here.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.util.LoadingDialog;

final class CloseDialogClickListener
  implements View.OnClickListener
{
  final BaseActivity activity;
  private final LoadingDialog dialog;

  CloseDialogClickListener(BaseActivity paramBaseActivity, LoadingDialog paramLoadingDialog)
  {
    this.activity = paramBaseActivity;
    this.dialog = paramLoadingDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.dialog.isShowing())
      this.dialog.dismiss();
  }
}
