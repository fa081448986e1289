/*
 * Shows the NFC settings screen from its layout and does nothing else.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.os.Bundle;

import com.sy.life.R;

/**
 * NFC感应设置
 */
public class V_NFCSettingActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.nfc_setting);
	}
	
	
}
