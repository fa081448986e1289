/*
 * Logs a user in from the name and password fields. Pressing login validates the fields, shows a
 * progress dialog and starts a LoginThread with a URL built by LoginManager. The thread reports
 * back to myHandler. Message 1 carries the Login result, which is saved to the "userinfo"
 * preferences before opening the next screen and finishing. Message 2 carries a token, which is
 * also saved to "userinfo".
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.sy.life.Thread.LoginThread;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.entity.Login;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.manager.LoginManager;

public class V_LoginActivity extends V_BaseActivity {
	EditText editTextName, editTextPass;
	Button butLogin, butRegist;
	Login login = new Login();
	TextView tvFindPass;
	LoginManager loginManager;
	/**
	 * Every message closes the progress dialog started by the login button, whatever the result. A
	 * null Login means failure, and the server message, if any, is shown in a toast.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissPd();
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 1:
				login = (Login) bundle.getSerializable("Login");
				if (login != null) {
					// The user details are saved as soon as the server accepts them. The stored
					// password is the trimmed text from the field, not a value returned by the
					// server.
					VELOApplication.isBuserGo = 101;
					//保存用户的登陆信息：账户，密码，cid
					Helper.saveToSP(V_LoginActivity.this, "userinfo", "cid", login.getCid());
					//调试查看是否保存了cid
					System.out.println("login.getCid():"+login.getCid());
					Helper.saveToSP(V_LoginActivity.this, "userinfo", "name", login.getMpno());
					Helper.saveToSP(V_LoginActivity.this, "userinfo", "pass", editTextPass.getText().toString().trim());
					Helper.saveToSP(V_LoginActivity.this, "userinfo", "tel", login.getMpno());
					Helper.saveToSP(V_LoginActivity.this, "userinfo", "shareid", login.getShareid());
					//从我的中心进入且非首次登录时跳转到我的中心页面
					if(Global.logintype.equals("mycenter") && !isFirstTimeLogin()){
						Global.logintype = "other";
						intent.setClass(V_LoginActivity.this, V_MyCenterActivity.class);
						startActivity(intent);
					}
					//首次登录时显示使用引导
					if(isFirstTimeLogin()){
						intent.setClass(V_LoginActivity.this,V_GrideViewActivity.class);
						startActivity(intent);
					}
					// startService runs on every successful login, before the activity closes.
					startService();
					finish();
				} else {
					String message = bundle.getString("message");
					if (message != null) {
						Toast.makeText(V_LoginActivity.this, message,
								Toast.LENGTH_LONG).show();
					}
				}
				break;
			// The token message does not touch the dialog state beyond dismissing it, and it is
			// stored under "token" in the same "userinfo" file.
			case 2:
				String token = bundle.getString("token");
				// 保存token到SharedPreferences中
				Helper.saveToSP(V_LoginActivity.this, "userinfo", "token",
						token);
				break;
			}
			dismissPd();
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.login);
		super.onCreate(savedInstanceState);
		loginManager = new LoginManager(this);
		editTextName = (EditText) findViewById(R.id.editTextName);
		editTextPass = (EditText) findViewById(R.id.editTextPass);
		butLogin = (Button) findViewById(R.id.butLogin);
		butRegist = (Button) findViewById(R.id.butRegist);

		butLogin.setOnClickListener(myOnclickListener);
		butRegist.setOnClickListener(myOnclickListener);
		tvFindPass = (TextView) findViewById(R.id.tvFindpass);
		tvFindPass.setText(Html.fromHtml("<u><font color='#A90044'>找回密码</color></u>"));
		tvFindPass.setOnClickListener(myOnclickListener);
		MobclickAgent.onEvent(this, "Event_1_1");
	}

	View.OnClickListener myOnclickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tvFindpass:
				MobclickAgent.onEvent(V_LoginActivity.this, "Event_9_3");
				// rtype "fp" marks the flow as password recovery for the next screens. The typed
				// name is passed along, trimmed, so the user does not retype it.
				Global.rtype = "fp";
				intent.setClass(V_LoginActivity.this,
						V_FindMyPass0Activity.class);
				b.putString("name", editTextName.getText().toString()
						.trim());
				intent.putExtras(b);
				startActivity(intent);
				break;
			case R.id.butLogin:
				if (ischeck()) {
					MobclickAgent.onEvent(V_LoginActivity.this, "Event_8_7");
					startPd("操作提示", "正在登录,请稍后...");
					// The request URL carries the trimmed name and password, fixed values
					// "SHIYING", "2" and "2", and the device id.
					String url = loginManager.getVUserLoginURL("SHIYING",
							editTextName.getText().toString().trim(),
							editTextPass.getText().toString().trim(), "2", "2",
							Helper.getPhoneID(V_LoginActivity.this));
					new LoginThread(myHandler, url).start();
				}
				break;
			case R.id.butRegist:
				MobclickAgent.onEvent(V_LoginActivity.this, "Event_9_1");
				intent.setClass(V_LoginActivity.this,
						V_Register0Activity.class);
				startActivity(intent);
				break;
			}
		}
	};

	/**
	 * Returns false and shows a toast when either field is empty after trimming, so a name made
	 * only of spaces also counts as empty.
	 */
	private boolean ischeck() {
		boolean ischekc = true;
		if (editTextName.getText().toString().trim().length() == 0
				|| editTextPass.getText().toString().trim().length() == 0) {
			ischekc = false;
			Toast.makeText(V_LoginActivity.this, "登录信息不能为空!",
					Toast.LENGTH_LONG).show();
		}
		return ischekc;
	}
}
