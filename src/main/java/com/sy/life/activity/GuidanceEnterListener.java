/*
 * Handles a click on the last guide image. When the tutorial was opened at launch, it marks the
 * guide as seen and goes to MainFrameActivity or LoginActivity depending on login state. In every
 * case the host activity is finished.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.sy.life.util.AppStatusPrefs;

final class GuidanceEnterListener implements View.OnClickListener {

	final GuidanceImageFragment fragment;

	GuidanceEnterListener(GuidanceImageFragment guidanceImageFragment){
		this.fragment = guidanceImageFragment;
	}

	public final void onClick(View paramView)
	{
	    if (GuidanceTutorialsActivity.fromLaunch) {
	      AppStatusPrefs.markGuided();
	      Intent localIntent;
	      if (AppStatusPrefs.isUserLogined()) {
	        localIntent = new Intent(this.fragment.getActivity(), MainFrameActivity.class);
	        this.fragment.startActivity(localIntent);
	      }
	      else {
	        localIntent = new Intent(this.fragment.getActivity(), LoginActivity.class);
	        this.fragment.startActivity(localIntent);
	      }
	    }
	    this.fragment.getActivity().finish();
	  }
}
