/*
 * On click, hides the soft keyboard if the input method is active, then opens a date picker seeded
 * with the activity's stored birthYear, birthMonth and birthDay, whose chosen date goes to
 * DateSetListener.
 */
package com.sy.life.activity;

import android.app.DatePickerDialog;
import android.view.View;

final class DateClickListener implements View.OnClickListener{

	DateClickListener(MyVeloEditActivity editActivity) {
		activity = editActivity;
	}
	
	final MyVeloEditActivity activity;

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		if (activity.inputMethodManager.isActive())
			activity.inputMethodManager.hideSoftInputFromWindow(activity.birthdayEdit.getApplicationWindowToken(), 0);
		new DatePickerDialog(activity.context4, new DateSetListener(
				DateClickListener.this), activity.birthYear,
				activity.birthMonth, activity.birthDay).show();
	}

}
