/*
 * Opens MyVeloEditActivity from the fragment for a result with request code 0, the code that
 * MyVeloFragment.onActivityResult matches together with RESULT_OK.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.view.View;

import com.sy.life.util.VeloApplication;

final class EditInfoClickListener implements View.OnClickListener{

	EditInfoClickListener(MyVeloFragment fragment){
		this.fragment = fragment;
	}
	
	final MyVeloFragment fragment;
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		com.a.a.a.a(VeloApplication.getContext(), "Event_7_1");
		Intent i = new Intent(fragment.getActivity(), MyVeloEditActivity.class);
		fragment.startActivityForResult(i, 0);
	}

}
