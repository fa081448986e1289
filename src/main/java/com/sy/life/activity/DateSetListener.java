/*
 * Checks a picked date against the activity's calendar and, if it is not in the future, stores it
 * as the birth date; the birthday field is then rewritten from the stored fields whether or not
 * the date was accepted.
 */
package com.sy.life.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class DateSetListener implements DatePickerDialog.OnDateSetListener{

	DateSetListener(DateClickListener onclick) {
		owner = onclick;
	}
	
	final DateClickListener owner;

	/* (non-Javadoc)
	 * @see android.app.DatePickerDialog.OnDateSetListener#onDateSet(android.widget.DatePicker, int, int, int)
	 */
	@Override
	public final void onDateSet(DatePicker picker,
			int year, int month,
			int day) {
		// Month is compared only when the year equals the current one, and day only when year and
		// month both match; a rejected date shows a toast and keeps the old fields.
		if (year > owner.activity.calendar.get(Calendar.YEAR)) {
			owner.activity.messageHelper.showToast("当前年不能大于今年");
		} else if ((year == owner.activity.calendar.get(Calendar.YEAR))
				&& (month > owner.activity.calendar.get(Calendar.MONTH))) {
			owner.activity.messageHelper.showToast("当前月不能大于今月");
		} else if ((year == owner.activity.calendar.get(Calendar.YEAR))
				&& (month == owner.activity.calendar
						.get(Calendar.MONTH))
				&& (day > owner.activity.calendar
						.get(Calendar.DAY_OF_MONTH))) {
			owner.activity.messageHelper.showToast("当前日不能大于今日");
		} else {
			owner.activity.birthYear = year;
			owner.activity.birthMonth = month;
			owner.activity.birthDay = day;
		}
		String yearText = String.valueOf(owner.activity.birthYear);
		// birthMonth is zero-based like Calendar.MONTH, so one is added before padding; e.g. year
		// 1990, month 2, day 5 gives 1990-03-05.
		String monthText = owner.activity.birthMonth + 1 < 10 ? "0"
				+ String.valueOf(owner.activity.birthMonth + 1) : String
				.valueOf(owner.activity.birthMonth + 1);
		String dayText = owner.activity.birthDay < 10 ? "0"
				+ String.valueOf(owner.activity.birthDay) : String
				.valueOf(owner.activity.birthDay);
		owner.activity.birthdayEdit.setText(new StringBuilder(yearText).append("-").append(monthText).append("-").append(dayText).toString());
	}

}
