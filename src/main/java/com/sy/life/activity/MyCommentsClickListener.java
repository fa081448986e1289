/*
 * Starts MyCommentListActivity from the fragment when clicked; no result is requested, so nothing
 * returns to MyVeloFragment.onActivityResult from this screen.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.sy.life.util.VeloApplication;

final class MyCommentsClickListener implements View.OnClickListener{

	MyCommentsClickListener(MyVeloFragment fragment){
		this.fragment = fragment;
	}
	
	final MyVeloFragment fragment;
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		com.a.a.a.a(VeloApplication.getContext(), "Event_7_10");
		Intent i = new Intent(fragment.getActivity(), MyCommentListActivity.class);
		fragment.startActivity(i);
	}

}
