/*
 * Dialog button handler that copies the locally detected city into the chosen-city preferences,
 * then shows the home section of MainFrameActivity.
 */
package com.sy.life.activity;

import android.content.DialogInterface;

import com.sy.life.util.AppStatusPrefs;

final class CityChangeConfirmListener implements DialogInterface.OnClickListener {
    CityChangeConfirmListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The id, name and show flag are copied together, so all three chosen-city keys match the
        // detected city.
        AppStatusPrefs.putString2("choose_city_id",
                AppStatusPrefs.getLocalCityId());
        AppStatusPrefs.putString2("choose_city_name",
                AppStatusPrefs.getLocalCityName());
        AppStatusPrefs.putInt2("choose_city_show",
                AppStatusPrefs.getLocalCityShow());
        // Runs after the three writes, so anything read while the home section is shown already
        // sees the new values.
        this.activity.showMainFragment(R.id.home);
    }

    final MainFrameActivity activity;
}
