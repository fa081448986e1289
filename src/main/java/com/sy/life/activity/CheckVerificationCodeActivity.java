/*
 * Screen where the user enters the SMS verification code, titled for sign-up when the access type
 * is 1 and for password recovery otherwise. The resend button stays locked for 120 seconds after
 * the last send time stored in AppStatusPrefs. onCreate and onResume compute the elapsed seconds
 * and start a ResendCountdownTimer for the rest; onPause cancels it, and onDestroy cancels all
 * requests made through VerificationRequest. The access type and mobile number survive rebuild
 * through the saved-state bundle.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.life.api.VerificationRequest;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.util.DateUtil;

import java.util.Date;

/**
 * 验证手机的验证码的画面
 * 
 */
public class CheckVerificationCodeActivity extends BaseActivity {
	private TextView titleView = null;
	EditText verificationCodeInput = null;
	private Button nextButton = null;
	Button getCodeAgainButton = null;
	int accessType = 1; // 1: 用户注册，其他：找回密码
	String mobile = "";
	/**
	 * Rebuilt on each resume from the stored send time, so the remaining time stays correct after
	 * the screen was paused.
	 */
	ResendCountdownTimer countDownTimer = null;
	ProgressDialog progressDialog = null;
	InputMethodManager inputMethodManager = null;
	VerificationRequest codeManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_verification_code);

		// 堆栈实例重建前，恢复先前的状态(从后台恢复)
		if (savedInstanceState != null) {
			accessType = savedInstanceState.getInt("access", 1);
			mobile = savedInstanceState.getString("mobile");
		} else {
			accessType = getIntent().getIntExtra("access", 1);
			mobile = getIntent().getStringExtra("mobile");
		}

		titleView = (TextView) findViewById(R.id.comm_txt_title);
		verificationCodeInput = (EditText) findViewById(R.id.editVerificationCode);
		nextButton = (Button) findViewById(R.id.btnNext);
		getCodeAgainButton = (Button) findViewById(R.id.btnGetCodeAgain);

		if (accessType == 1) {
			titleView.setText("创建账户");
		} else {
			titleView.setText("找回密码");
		}
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		String timestamp = AppStatusPrefs.getLastVerifyTime();
		// 首次查询，没有验证码发送时间
		if (!TextUtils.isEmpty(timestamp)) {
			// Example: a code sent 45 seconds ago disables the button and starts a timer for (120
			// - 45) * 1000 = 75000 ms.
			int second = DateUtil.secondsBetween(timestamp, new Date());
			if (second < 120) {
				getCodeAgainButton.setEnabled(false);
				countDownTimer = new ResendCountdownTimer(this,
						(120 - second) * 1000);
				countDownTimer.start();
			}
		}
		// 验证手机的验证码
		nextButton.setOnClickListener(new VerifyCodeClickListener(this));
		// 重新获取验证码
		getCodeAgainButton.setOnClickListener(new ResendCodeClickListener(this));
		codeManager = new VerificationRequest();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every request this screen started through codeManager.
		codeManager.cancelAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the countdown while the screen is hidden; onResume starts a fresh one from the
		// stored time.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cancels any running timer before a new one is made, so two timers never drive the same
		// button.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		String timestamp = AppStatusPrefs.getLastVerifyTime();
		if (!TextUtils.isEmpty(timestamp)) {
			int second = DateUtil.secondsBetween(timestamp, new Date());
			// 小于120秒则继续倒计时
			if (second < 120) {
				getCodeAgainButton.setEnabled(false);
				countDownTimer = new ResendCountdownTimer(this,
						(120 - second) * 1000);
				countDownTimer.start();
			} else {
				// At 120 seconds or more, or with no stored send time, the button is enabled again
				// with its resend label.
				getCodeAgainButton.setEnabled(true);
				getCodeAgainButton.setText("重新获取");
			}
		} else {
			getCodeAgainButton.setEnabled(true);
			getCodeAgainButton.setText("重新获取");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		//从后台恢复时保存状态
		outState.putInt("access", accessType);
		outState.putString("mobile", mobile);
		super.onSaveInstanceState(outState);
	}

}
