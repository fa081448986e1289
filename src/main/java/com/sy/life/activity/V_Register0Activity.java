/*
 * Runs the first registration step: it takes the phone number, checks it locally, then asks the
 * server whether that number can register. CheckUserExistsThread reports back through the handler.
 * With what 0 the handler shows the server's text; with what 1 it opens the next step and passes
 * the number as "phone".
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sy.life.Thread.CheckUserExistsThread;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;

public class V_Register0Activity extends V_BaseActivity {
	EditText etPhoneNum;
	Button btnNext;
	String phonenum;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The progress dialog started in onClick is dismissed for every reply before the reply
			// is handled.
			dismissPd();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showToast(msg.obj.toString());
				break;
			case 1:// 手机号码可用
				intent.setClass(V_Register0Activity.this,
						V_Register1Activity.class);
				b.putString("phone", phonenum);
				intent.putExtras(b);
				startActivity(intent);
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.register0);
		super.onCreate(savedInstanceState);
		findViewById();
	}

	private void findViewById() {
		etPhoneNum = (EditText) findViewById(R.id.etPhoneNum);
		btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 【下一步】
		case R.id.btnNext:
			// 格式跳转及提示
			if (validate()) {
				startPD();
				// 获取接口
				String actid = "SHIYING";// 固定值
				String mobile = phonenum;// 手机号
				String vkey = Helper.vkeyBack(actid, mobile);
				String url = Url.url_CheckUserExists + "?actid=" + actid
						+ "&mobile=" + mobile + "&vkey=" + vkey;
				// 启动线程
				new CheckUserExistsThread(handler, url).start();
			}
			break;
		}
	}

	/**
	 * Only the length is checked, after trimming: exactly 11 characters. Digits are not checked,
	 * so "138 0013 800" (12 characters because of the inner spaces) is rejected.
	 */
	private boolean validate() {
		boolean b = true;
		// 手机号
		phonenum = etPhoneNum.getText().toString().trim();
		if (phonenum.length() != 11) {
			showToast("请正确输入手机号码");
			b = false;
		}
		return b;
	}
}
