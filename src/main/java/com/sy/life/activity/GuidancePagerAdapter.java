/*
 * Supplies one GuidanceImageFragment for each entry in GuidanceTutorialsActivity.guideImages. As a
 * FragmentStatePagerAdapter, it may destroy off-screen pages and call getItem again, which builds
 * a fresh fragment from the position alone.
 */
package com.sy.life.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

final class GuidancePagerAdapter extends FragmentStatePagerAdapter{
	final GuidanceTutorialsActivity activity;

    public GuidancePagerAdapter(GuidanceTutorialsActivity guidanceTutorialsActivity, FragmentManager paramL) {
			super(paramL);
			this.activity = guidanceTutorialsActivity;
	    }

	    public final Fragment getItem(int position)
	    {
	      return GuidanceImageFragment.newInstance(position);
	    }

	    public final int getCount()
	    {
	      return GuidanceTutorialsActivity.guideImages.length;
	    }
}
