/*
 * On click, passes "Event_4_4" and the application context to com.a.a.a.a, then finishes the
 * search activity.
 */
package com.sy.life.activity;

import android.view.View;

import com.sy.life.util.VeloApplication;

final class SearchBackClickListener implements View.OnClickListener
{
	final MapGoogleBuserSearchActivity activity;

	SearchBackClickListener (MapGoogleBuserSearchActivity activity)
	{
        this.activity = activity;
	}

    @Override
    public final void onClick(View view)
    {
    	com.a.a.a.a(VeloApplication.getContext(), "Event_4_4");
        this.activity.finish();
    }
}
