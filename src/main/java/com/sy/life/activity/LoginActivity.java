/*
 * Login screen: onCreate binds the phone and password fields and routes the login, register and
 * find-password views through one LoginClickListener, which calls login once both fields are
 * filled. login disables the button, shows a cancelable progress dialog and sends the request with
 * a LoginCallback. resetLoginState enables the button again when a result arrives.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.sy.life.api.LoginRequest;

/**
 * 登录: 手机号和密码, 以及注册和找回密码的入口
 */
public class LoginActivity extends BaseActivity {

	EditText phoneEdit;
	EditText passwordEdit;
	Button loginButton;
	ProgressDialog progressDialog;
	LoginRequest loginApi;

	/**
	 * 收到登录结果后, 登录按钮恢复可用
	 */
	static void resetLoginState(LoginActivity activity) {
		activity.loginButton.setEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		this.phoneEdit = (EditText) findViewById(R.id.editTextName);
		this.passwordEdit = (EditText) findViewById(R.id.editTextPass);
		this.loginButton = (Button) findViewById(R.id.butLogin);
		LoginClickListener listener = new LoginClickListener(this);
		this.loginButton.setOnClickListener(listener);
		findViewById(R.id.butRegist).setOnClickListener(listener);
		findViewById(R.id.tvFindpass).setOnClickListener(listener);
		this.loginApi = new LoginRequest();
	}

	/**
	 * 发送登录请求
	 */
	final void login(String phone, String password) {
		// Disabling the button first keeps a second tap from sending another request while one is
		// pending.
		this.loginButton.setEnabled(false);
		this.progressDialog = ProgressDialog.show(this, "", "正在登录, 请稍候...", true, true,
				new LoginCancelListener(this));
		this.loginApi.requestLogin(new LoginCallback(this), phone, password);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.loginApi.cancelAll();
	}
}
