/*
 * Applies the pay method picked in the dialog to the settle activity: it logs an analytics event,
 * swaps the pay icon and sets defaultPayType, which SettleCallback and SettleRequestCallback later
 * read to choose the payment flow.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

import com.analytics.agent.AnalyticsAgent;
import com.sy.life.util.VeloApplication;

final class PayMethodDialogListener implements DialogInterface.OnClickListener {
	final PayMethodClickListener clickListener;

	PayMethodDialogListener(final PayMethodClickListener clickListenerP) {
		clickListener = clickListenerP;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Index 1 maps to type 1; every other index, such as 0, maps to type 2.
		switch (which) {
		case 1:
			AnalyticsAgent.onEvent(VeloApplication.getContext(), "Event_5_10_4");
			clickListener.activity.payMethodImage.setImageBitmap(clickListener.activity.caifutongIcon);
			clickListener.activity.defaultPayType = 1;
			break;
		default:
			AnalyticsAgent.onEvent(VeloApplication.getContext(), "Event_5_10_3");
			clickListener.activity.payMethodImage.setImageBitmap(clickListener.activity.zhibubaoIcon);
			clickListener.activity.defaultPayType = 2;
			break;
		}
	}
}
