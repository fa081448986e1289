/*
 * On click, shows the activity's progress layout and then asks the activity for the previous page
 * through onPrevPage.
 */
package com.sy.life.activity;

import android.view.View;

final class MapBaseShowClickListener implements View.OnClickListener
{
	final MapGoogleBaseActivity activity;

	MapBaseShowClickListener (MapGoogleBaseActivity activity)
	{
	    this.activity = activity;
	}

	@Override
	public final void onClick(View v)
    {
        this.activity.progressLayout.setVisibility(View.VISIBLE);
        activity.onPrevPage();
    }
}
