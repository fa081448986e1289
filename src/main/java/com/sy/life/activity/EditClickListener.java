/*
 * Toggles edit mode on the ticket list by flipping fragment.editMode and swapping rightButton
 * between the finish and edit images. It then refreshes the adapter so each row redraws its delete
 * button.
 */
package com.sy.life.activity;

import android.view.View;

/**编辑按钮事件*/
final class EditClickListener implements View.OnClickListener {	
	 
	EditClickListener(MyTicketsFragment fragment) {
		this.fragment=fragment;
	}
	
	final MyTicketsFragment fragment;
	
	@Override
	public void onClick(final View v)
{
    // 修改点击
    if (!fragment.editMode) {
        com.a.a.a.a(fragment.getActivity(), "Event_7_9_1");
        fragment.editMode = true;
        fragment.rightButton.setBackgroundResource(R.drawable.btn_finish_bg);
    } else {
        fragment.editMode = false;
        fragment.rightButton.setBackgroundResource(R.drawable.edit_bg);
    }
    // 设置显示
    fragment.adapter.notifyDataSetChanged();
}
}
