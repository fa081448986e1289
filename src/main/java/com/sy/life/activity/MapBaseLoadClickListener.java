/*
 * On click, shows the activity's progress layout and then asks the activity for the next page
 * through onNextPage.
 */
package com.sy.life.activity;

import android.view.View;

final class MapBaseLoadClickListener implements View.OnClickListener
{
	final MapGoogleBaseActivity activity;

	MapBaseLoadClickListener (MapGoogleBaseActivity activity)
	{
	    this.activity = activity;
	}

	@Override
	public final void onClick(View v)
    {
        this.activity.progressLayout.setVisibility(View.VISIBLE);
        activity.onNextPage();
    }
}
