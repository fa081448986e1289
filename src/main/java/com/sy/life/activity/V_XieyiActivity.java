/*
 * Shows the agreement screen, with its agree button visible only when Global.xieyityyp is not
 * "reg". Agreeing opens a warning about a paid activation SMS, then a "sent" notice, whose confirm
 * button opens V_ExperienceActivity. No code in this file sends an SMS, as sendSMS only shows the
 * second dialog.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sy.life.help.Global;

public class V_XieyiActivity extends V_BaseActivity {
	
	Button btnAgree;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xieyi);
		
		btnAgree=(Button) findViewById(R.id.btnAgree);
		// The activity itself is the listener, and onClick calls the base class first so its own
		// handling still runs.
		btnAgree.setOnClickListener(this);
		
		// Global.xieyityyp must be non-null here, since equals is called on it.
		if (Global.xieyityyp .equals("reg")) {
			//注册
			btnAgree.setVisibility(View.GONE);
		} else {
			//体验
			btnAgree.setVisibility(View.VISIBLE);
		}
		
	
	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v==btnAgree) {
			//同意,体验
			showMSMWarningDialog();
		}
	}
	
	private void showMSMWarningDialog() {
		AlertDialog builder = new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setMessage("系统将自动发送激活短信,将花费您0.1元(由运营商收取),是否确认发送?")
		.setTitle("发送激活短信:")
		.setPositiveButton("立即发送",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendSMS();
			}
		})
		.setNegativeButton("再等等", null).create();
		builder.show();
	}
	
	//显示已发送提示
	private void sendSMS() {
		new AlertDialog.Builder(V_XieyiActivity.this)
		.setTitle("提示:")
		.setMessage("已发送")
		.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				gotoXieyi();
			}
		}).create().show();
		
	}
	
	//跳转到体验界面
	private void gotoXieyi() {
		// Reuses the intent field inherited from the base activity.
		intent.setClass(this, V_ExperienceActivity.class);
		startActivity(intent);
	}

}
