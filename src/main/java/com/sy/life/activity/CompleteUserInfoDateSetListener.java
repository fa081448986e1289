/*
 * Checks a birthday picked in the date dialog against activity.calendar and rejects any date after
 * it. An accepted date is stored in the activity. The stored date is then written into the
 * birthday field as year-month-day with two-digit month and day.
 */
package com.sy.life.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class CompleteUserInfoDateSetListener implements
		DatePickerDialog.OnDateSetListener {

	final CompleteUserInfoActivity activity;
	
	CompleteUserInfoDateSetListener(CompleteUserInfoActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public final void onDateSet(DatePicker datePicker, int y, int m, int d) {

		// 设置datePicker日期的可选范围
		if (y > activity.calendar.get(Calendar.YEAR)) {
			activity.messageHelper.a("当前年不能大于今年");
		} else if (y == activity.calendar.get(Calendar.YEAR)
				&& m > activity.calendar.get(Calendar.MONTH)) {
			activity.messageHelper.a("当前月不能大于今月");
		} else if (y == activity.calendar.get(Calendar.YEAR)
				&& m == activity.calendar.get(Calendar.MONTH)
				&& d > activity.calendar.get(Calendar.DATE)) {
			activity.messageHelper.a("当前日不能大于今日");
		} else {
			activity.year = y;
			activity.month = m;
			activity.day = d;
		}

		String y1 = String.valueOf(activity.year);
		String m1;
		// The picker's month is zero-based, hence the +1; for example, year 1990, month 2, day 5
		// becomes "1990-03-05".
		if (activity.month+1 < 10) {
			m1 = "0" + String.valueOf(activity.month+1);
		} else {
			m1 = String.valueOf(activity.month+1);
		}
		String d1;
		if (activity.day < 10) {
			d1 = "0" + String.valueOf(activity.day);
		} else {
			d1 = String.valueOf(activity.day);
		}
		activity.birthdayEdit.setText(y1 + "-" + m1 + "-" + d1); 
	}

}
