/*
 * Dismisses the held LoadingDialog on click, checking isShowing first so that repeated clicks have
 * no effect. The BaseActivity reference is kept but is not used by onClick.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.util.LoadingDialog;

final class DismissDialogClickListener
  implements View.OnClickListener
{
  final BaseActivity activity;
  private final LoadingDialog dialog;

  DismissDialogClickListener(BaseActivity paramBaseActivity, LoadingDialog paramLoadingDialog)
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
