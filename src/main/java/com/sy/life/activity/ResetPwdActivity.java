/*
 * Password reset screen for the customer id passed in the "cid" extra, which is kept across
 * re-creation. It collects a new password twice, and the set button goes to
 * ResetPwdSubmitListener. The ResetPwdRequest it uses is created in onCreate and cancelled in
 * onDestroy.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.life.api.ResetPwdRequest;
import net.pridera.framework.util.Logger;

public class ResetPwdActivity extends BaseActivity {

	String customerId = "";
	private TextView titleText = null;
	EditText passwordEdit = null;
	EditText passwordAgainEdit = null;
	private Button setButton = null;
	
	ProgressDialog progressDialog = null;
	InputMethodManager inputMethodManager = null;
	ResetPwdRequest resetPwdRequest = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_pwd);
		
		// The customer id comes from the "cid" extra on first start and from saved state after
		// re-creation.
		if (savedInstanceState == null) {
			customerId = getIntent().getStringExtra("cid");
		} else {
			customerId = savedInstanceState.getString("cid");
		}

		Logger.debug("cid:" + customerId);
		
		//init views
		titleText = (TextView)findViewById(R.id.comm_txt_title);
		passwordEdit = (EditText)findViewById(R.id.editPwd);
		passwordAgainEdit = (EditText)findViewById(R.id.editPwdAgain);
		setButton = (Button)findViewById(R.id.btnSet);
		
		titleText.setText("重设密码");
		
		setButton.setOnClickListener(new ResetPwdSubmitListener(this));

		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Cancelled in onDestroy so a pending reset request does not outlive the screen.
		resetPwdRequest = new ResetPwdRequest();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		resetPwdRequest.cancel();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved under the same "cid" key that onCreate reads back.
		outState.putString("cid", customerId);
		super.onSaveInstanceState(outState);
	}

}
