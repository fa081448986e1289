/*
 * Back button of the tickets fragment. Inside the main frame it toggles the MainFrameActivity
 * menu; otherwise it finishes the activity that holds the fragment.
 */
package com.sy.life.activity;

import android.view.View;

/**
 * 顶部返回按钮事件
 */
final class TicketsBackClickListener implements View.OnClickListener {
	TicketsBackClickListener(MyTicketsFragment fragment) {
		this.fragment=fragment;
	}
	final MyTicketsFragment fragment;
    /**
     * {@inheritDoc}
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
    	// The cast to MainFrameActivity holds only while inMainFrame is set.
    	if(fragment.inMainFrame)
    	{
    		((MainFrameActivity)fragment.getActivity()).toggle();
    	}else{
    		fragment.getActivity().finish();
    	}

    }
}
