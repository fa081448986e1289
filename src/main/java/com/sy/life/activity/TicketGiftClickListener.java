/*
 * Checks the phone number typed on TicketDetailActivity before gifting the coupon of the current
 * ticket. An empty number or the user's own number stops with a message. A number that passes the
 * mobile pattern opens GrantActivity with the coupon and phone, under request code 100.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.sy.life.entity.TicketEntity;
import com.sy.life.util.AppStatusPrefs;

import java.util.regex.Pattern;

final class TicketGiftClickListener implements View.OnClickListener {
	final TicketDetailActivity activity;

	TicketGiftClickListener(TicketDetailActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(View view) {
		this.activity.phoneNumber = this.activity.telEdit.getText().toString();
		if (TextUtils.isEmpty(this.activity.phoneNumber)) {
			this.activity.showMessage("电话号码不能为空!");
		}
		else if (AppStatusPrefs.getUserPhone().equals(this.activity.phoneNumber)) {
			this.activity.showMessage("不能转赠给自己!");
		} else {
			// For example, 13812345678 matches: 13, then 8, then eight more digits. A number
			// starting with 154, or one of any other length than 11 digits, fails.
			String phone = this.activity.phoneNumber;
			// Mainland mobile number check
			if (Pattern.compile("^((13[0-9])|(15[^4,\\D])|(14[0-9])|(1[7-9][0-9]))\\d{8}$").matcher(phone).matches()) {
				Intent grantIntent = new Intent(this.activity.context,
						GrantActivity.class);
				grantIntent.putExtra(
						"coupon",
						((TicketEntity) this.activity.ticketList
								.get(this.activity.currentIndex))
								.getCoupon());
				grantIntent.putExtra("phone", this.activity.telEdit.getText()
						.toString());
				this.activity.startActivityForResult(grantIntent,
						100);
			} else {
				this.activity.showMessage("电话号码非法!");
			}
		}
	}
}
