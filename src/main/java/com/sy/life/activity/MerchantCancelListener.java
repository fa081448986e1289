/*
 * When its dialog is cancelled, calls merchantApi.cancel(2) on the merchant detail activity;
 * MerchantActionCancelListener makes the matching cancel(1) call.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

final class MerchantCancelListener implements DialogInterface.OnCancelListener
{
	final MerchantDetailActivity activity;

	MerchantCancelListener (MerchantDetailActivity activity)
	{
	    this.activity = activity;
	}

    @Override
    public final void onCancel(DialogInterface dialog)
    {
       this.activity.merchantApi.cancel(2);
    }
}
