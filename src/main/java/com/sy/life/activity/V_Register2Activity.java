/*
 * Runs the final registration step: it checks the password fields and the agreement checkbox, then
 * submits the phone number, password, a fixed device type of 2 and the device id. LoginThread
 * replies to the handler with a Bundle. A non-empty "message" is shown as an error; otherwise the
 * "Login" value is stored and the user is sent to the login screen.
 */
package com.sy.life.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.life.Thread.LoginThread;
import com.sy.life.entity.Login;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;

public class V_Register2Activity extends V_BaseActivity {
	EditText etPassword, etPasswordAgain;
	TextView tvXieyi;
	CheckBox cbxXieyi;
	Login login = new Login();
	Button btnSubmit;
String phonenum,password,passwordRepick;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 取消 我们与服务器交互提示---------
			dismissPd();
			Bundle bundle = msg.getData();
			switch (msg.what) {
			// 注册
			case 1:
				String message = bundle.getString("message");
				// The server signals failure by filling "message", so an empty one means the
				// registration succeeded.
				if (!Helper.isNull(message)) {
					showToast(message);
				} else {
					login = (Login) bundle.getSerializable("Login");
					showToast("注册成功!");
					intent.setClass(V_Register2Activity.this,V_LoginActivity.class);
					startActivity(intent);
				}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.register2);
		super.onCreate(savedInstanceState);
		findViewById();
	}

	private void findViewById() {
		etPassword = (EditText) findViewById(R.id.etPassword);
		etPasswordAgain = (EditText) findViewById(R.id.etPasswordAgain);
		tvXieyi = (TextView) findViewById(R.id.tvXieye);
		cbxXieyi = (CheckBox) findViewById(R.id.cbxXieyi);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		// The phone number comes from the "phone" extra put there by the first step.
		phonenum=b.getString("phone");
		tvXieyi.setOnClickListener(this);
		cbxXieyi.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		// The agreement box starts checked, so validate passes that rule unless the user unticks
		// it.
		cbxXieyi.setChecked(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 【注册】
		case R.id.btnSubmit:
			if (validate()) {
				// 提示---------
				startPd("提示:", "正在注册,请稍后");

				gotoSubmit();
			}
			break;
		// 协议
		case R.id.tvXieye:
			// Marks the agreement screen as opened from registration before starting it.
			Global.xieyityyp="reg";
			intent.setClass(V_Register2Activity.this, V_XieyiActivity.class);
			startActivity(intent);
			break;
		}
	}

	// 与服务器交互
	private void gotoSubmit() {
		// 获取接口
		String actid = "SHIYING";// 固定值
		String mobile = phonenum;// 手机号
		String MobileType = "2";// 手机型号 string Y Android设备的固定值：2
		String MobileFlag = getMobileFlag();// 手机标识 string Y 与手机型号相关的唯一数字或字符
		// vkey is computed from the raw password, while only the URL copy is passed through
		// Uri.encode.
		String vkey = Helper.vkeyBack(actid, mobile, password, MobileType, MobileFlag);
		String url = Url.url_UserReg + "?actid=" + actid + "&mobile=" + mobile
				+ "&password=" + Uri.encode(password) + "&MobileType="
				+ MobileType + "&MobileFlag=" + MobileFlag + "&vkey=" + vkey;
		// 启动线程
		new LoginThread(handler, url).start();
	}

	private String getMobileFlag() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	// 密码格式验证
	private boolean validate() {
		boolean b = false;
		password = etPassword.getText().toString().trim();
		passwordRepick = etPasswordAgain.getText().toString().trim();
		
		if (password.equals("") || passwordRepick.equals("")) {
			showToast("请输入密码");
		} else {
			if (password.length() < 4
					|| password.length() > 16) {
				showToast("密码长度必须为4-16位");
			} else {
				if (!password.equals(passwordRepick)) {
					showToast("两次密码输入不同");
				} else {
					if (!cbxXieyi.isChecked()) {
						showToast("您还未同意维络城注册协议");
					} else {
						b = true;
					}
				}
			}
		}
		return b;
	}
}
