package com.sy.life.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.l;
import android.support.v4.app.q;

final class GuidancePagerAdapter extends q{
	final GuidanceTutorialsActivity activity;

    public GuidancePagerAdapter(GuidanceTutorialsActivity guidanceTutorialsActivity, l paramL) {
			super(paramL);
			this.activity = guidanceTutorialsActivity;
	    }

	    /**
	     * Each position gets a fresh fragment that carries its own index.
	     */
	    public final Fragment a(int position)
	    {
	      return GuidanceImageFragment.newInstance(position);
	    }

	    /**
	     * The page count equals guideImages.length, so the fragment index always stays within the
	     * array.
	     */
	    public final int b()
	    {
	      return GuidanceTutorialsActivity.guideImages.length;
	    }
}
