package com.sy.life.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

/**
 * 我的评论Activity
 */
public class MyCommentListActivity extends BaseSensorFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set main content
		this.setContentView(R.layout.main_frame_content);

		// A fresh CommentListFragment is put into content_frame on the first creation only.
		if (savedInstanceState == null) {
			FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(R.id.content_frame, new CommentListFragment());
			fragmentTransaction.commit();
		}
	}
}
