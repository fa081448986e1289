/*
 * When the processing dialog is cancelled, calls merchantApi.cancel(1) on the detail activity,
 * reached through the parent MerchantActionClickListener.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class MerchantActionCancelListener implements DialogInterface.OnCancelListener
{
  final MerchantActionClickListener parent;

  MerchantActionCancelListener (MerchantActionClickListener listener)
  {
    this.parent = listener;
  }

  @Override
  public final void onCancel(DialogInterface dialog)
  {
    this.parent.activity.merchantApi.cancel(1);
  }
}
