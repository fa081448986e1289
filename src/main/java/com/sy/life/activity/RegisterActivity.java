/*
 * Account registration screen for a mobile number passed in the "mobile" extra, which is kept
 * across re-creation. It collects a nickname, a password typed twice and an agreement check.
 * Submit, agreement and label clicks go to listener objects built around this activity. A
 * UserRegRequest is created in onCreate and cancelled in onDestroy.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.life.api.UserRegRequest;

public class RegisterActivity extends BaseActivity {
	private TextView titleText = null;
	EditText nickNameEdit = null;
	EditText passwordEdit = null;
	EditText passwordAgainEdit = null;
	CheckBox agreementCheck = null;
	private TextView agreementLabel = null;
	private TextView agreementText = null;
	Button createButton = null;
	
	String mobile = "";
	
	ProgressDialog progressDialog = null;
	InputMethodManager inputMethodManager = null;
	UserRegRequest userRegRequest = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.register);
		
		// The mobile number comes from the intent on first start and from saved state after
		// re-creation.
		if (savedInstanceState == null) {
			mobile = getIntent().getStringExtra("mobile");
		} else {
			mobile = savedInstanceState.getString("mobile");
		}

		//init views
		titleText = (TextView)findViewById(R.id.comm_txt_title);
		nickNameEdit = (EditText)findViewById(R.id.editNickName);
		passwordEdit = (EditText)findViewById(R.id.editPwd);
		passwordAgainEdit = (EditText)findViewById(R.id.editPwdAgain);
		agreementCheck = (CheckBox)findViewById(R.id.checkAgreement);
		agreementLabel = (TextView)findViewById(R.id.txtAgreementLabel);
		agreementText = (TextView)findViewById(R.id.txtAgreement);
		createButton = (Button)findViewById(R.id.btnCreateAccount);
		
		titleText.setText("注册");
		
		agreementCheck.setOnCheckedChangeListener(new RegisterAgreeCheckListener(this));
		createButton.setOnClickListener(new RegisterSubmitListener(this));
		agreementLabel.setOnClickListener(new RegisterPasswordToggleListener(RegisterActivity.this));	
		agreementText.setOnClickListener(new RegisterAgreementClickListener(this));

		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Created once per activity and cancelled in onDestroy, so a pending registration does not
		// outlive the screen.
		userRegRequest = new UserRegRequest();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		userRegRequest.cancel();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved under the same "mobile" key that onCreate reads back.
		outState.putString("mobile", mobile);
		super.onSaveInstanceState(outState);
	}

}
