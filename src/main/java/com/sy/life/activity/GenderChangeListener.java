package com.sy.life.activity;

import android.widget.RadioGroup;

/**
 * Keeps sex in step with the radio group: "1" only for radiobtn_male, "0" for any other id.
 */
final class GenderChangeListener implements RadioGroup.OnCheckedChangeListener{

	GenderChangeListener(MyVeloEditActivity editActivity) {
		activity = editActivity;
	}
	
	final MyVeloEditActivity activity;

	/* (non-Javadoc)
	 * @see android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android.widget.RadioGroup, int)
	 */
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkId) {
		if (checkId == R.id.radiobtn_male) {
			activity.sex = "1";
		} else {
			activity.sex = "0";
		}
	}

}
