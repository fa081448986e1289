/*
 * Hosts MyMessageFragment in the message container on every creation.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

/**
 * 我的消息Activity
 */
public class MyMessageActivity extends BaseSensorFragmentActivity {

	/**
	 * 消息列表Fragment
	 */
	private MyMessageFragment messageFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_message);

		// messageFragment is null on each new instance, so the fragment is replaced under the
		// "my_message_fragment" tag every time onCreate runs.
		if (null == messageFragment) {
			messageFragment = MyMessageFragment.newInstance(false);
			FragmentTransaction fragmentTransaction = this.getSupportFragmentManager()
					.beginTransaction();
			fragmentTransaction.replace(R.id.layout_message_fragment,
					messageFragment, "my_message_fragment");
			fragmentTransaction.commit();
		}

	}// end of onCreate

}
