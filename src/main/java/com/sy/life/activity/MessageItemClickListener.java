/*
 * Opens the target of a tapped message, based on its messageType string. Type "1" opens
 * MerchantDetailActivity with messageValue as bcid. Types "2" and "3" open TicketDetailActivity
 * with the message's buser id, the value as coupon, and intent_type "dynamic". Type "5" opens the
 * message link in WebviewActivity. Type "0" and any other type only log the event and the debug
 * line.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.analytics.event.EventTracker;
import com.sy.life.entity.MessageInfoEntity;
import com.sy.life.util.VeloApplication;

import net.pridera.framework.util.Logger;

final class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MyMessageFragment fragment;

	MessageItemClickListener(MyMessageFragment myMessageFragment) {
		this.fragment = myMessageFragment;
	}

	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// The event is logged before the type is checked, so taps that open nothing are counted as
		// well.
		EventTracker.onEvent(VeloApplication.getContext(),
				"Event_7_4_1");
		String messageType = ((MessageInfoEntity) this.fragment.messages
				.get(position)).getMessageType();

		String messageValue = ((MessageInfoEntity) this.fragment.messages
				.get(position)).getMessageValue();
		Logger.debug("position:" + position + "," + "messageType:" + messageType + ","
				+ "messageValue:" + messageValue);
		// messageType must not be null, because equals is called on it.
		if (messageType.equals("0")) {
			// type 0 has no target to open
		} else if (messageType.equals("1")) {
			Intent merchantDetailIntent = new Intent(this.fragment.context,
					MerchantDetailActivity.class);
			Bundle merchantDetailBundle = new Bundle();
			merchantDetailBundle.putString("bcid", messageValue);
			merchantDetailIntent.putExtras(merchantDetailBundle);
			this.fragment.startActivity(merchantDetailIntent);
		} else if ((messageType.equals("2")) || (messageType.equals("3"))) {
			// An empty or null value opens nothing; for example, a type "2" message with value ""
			// is ignored.
			if (!TextUtils.isEmpty(messageValue)) {

				Intent intent = new Intent(this.fragment.context,
						TicketDetailActivity.class);
				Bundle localBundle = new Bundle();
				localBundle.putString("buser_id",
						((MessageInfoEntity) this.fragment.messages
								.get(position)).getBuserId());
				localBundle.putString("coupon", messageValue);
				// intent_type is set on the intent directly, while buser_id and coupon are added
				// through the bundle; putExtras merges both into the same extras.
				intent.putExtra("intent_type", "dynamic");
				intent.putExtras(localBundle);
				this.fragment.startActivity(intent);
			}
		} else if (messageType.equals("5")) {
			WebviewActivity.openWithUrl(this.fragment.getActivity(),
					((MessageInfoEntity) this.fragment.messages.get(position))
							.getMessageLink());
		}
	}
}
