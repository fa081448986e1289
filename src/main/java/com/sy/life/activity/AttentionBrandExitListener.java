/*
 * Dialog button handler that shuts the app down: a click routed here calls VeloApplication.exitApp
 * and then finishes the brand list activity that owns the dialog.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

import com.sy.life.util.VeloApplication;

final class AttentionBrandExitListener
  implements DialogInterface.OnClickListener
{
  final AttentionBrandListActivity activity;

  AttentionBrandExitListener(AttentionBrandListActivity paramAttentionBrandListActivity)
  {
    this.activity = paramAttentionBrandListActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    VeloApplication.exitApp();
    this.activity.finish();
  }
}
