/*
 * Calls only the base onCreate and sets no content view.
 */
package com.sy.life.activity;

import android.os.Bundle;

/**
 * 查看消息详情Activity
 *
 */
public class MyMessageDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
