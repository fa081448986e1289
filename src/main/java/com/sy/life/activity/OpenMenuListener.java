package com.sy.life.activity;

import android.view.View;

/**
 * Casts fragment.getActivity() to MainFrameActivity; any other type throws ClassCastException on click.
 */
final class OpenMenuListener implements View.OnClickListener{

	OpenMenuListener(MyVeloFragment fragment){
		this.fragment = fragment;
	}
	
	final MyVeloFragment fragment;
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		((MainFrameActivity) fragment.getActivity()).toggle();
	}

}
