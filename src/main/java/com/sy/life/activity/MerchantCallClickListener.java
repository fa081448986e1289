package com.sy.life.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dials the merchant phone directly once the dialog is confirmed.
 */
final class MerchantCallClickListener implements DialogInterface.OnClickListener
{
	final MerchantDetailActivity activity;

	MerchantCallClickListener (MerchantDetailActivity activity)
	{
	  this.activity = activity;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        com.a.a.a.a(this.activity, "Event_5_3");
        // ACTION_CALL needs the CALL_PHONE permission, and the phone number is inserted into the
        // URI without checks.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel://" + activity.buserInfo.getPhone()));
        this.activity.startActivity(intent);
    }
}
