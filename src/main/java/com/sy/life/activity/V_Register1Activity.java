/*
 * Runs the verification-code step of registration. On entry it requests a code for the phone
 * number through ForgetPasswordThread with type 1, unless a countdown is still running. Success
 * starts a 120-step countdown on a static TimeThread, whose what == 2 messages update the resend
 * button. The code the user types is sent through CheckVerificationCodeThread to handler1, and
 * what == 1 there opens the password step. The static count, flag and timeThread outlive each
 * activity instance, so reopening the screen mid-countdown does not send a new code.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sy.life.Thread.CheckVerificationCodeThread;
import com.sy.life.Thread.ForgetPasswordThread;
import com.sy.life.Thread.TimeThread;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;

public class V_Register1Activity extends V_BaseActivity {

	EditText etVaildNum;
	Button btnNext, btnRepick;
	String phonenum;
	/**
	 * Static, so the values are shared across instances of this screen.
	 */
	public static boolean flag = false;
	public static int count = 0;
	// -------计时线程-----
	public static TimeThread timeThread;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			dismissPd();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showToast((String) msg.obj);
				break;
			case 1:
				showToast("亲爱的用户,您的验证码已经发送到您的手机上,请查收!");
				count = 120;
				flag = true;
				// A Thread can be started only once. A new thread is started; a finished one is
				// replaced and bound to this handler. A running one is left alone, and only count
				// and flag are reset.
				if (timeThread.getState() == Thread.State.NEW) {
					timeThread.start();
				} else {
					if (timeThread.getState() == Thread.State.TERMINATED) {
						timeThread = new TimeThread();
						timeThread.setTimeThread(handler);
						timeThread.start();
					}
				}
				break;
			case 2:
				// Only when count reaches 0 does the resend button become usable again.
				if (count == 0) {
					btnRepick.setClickable(true);
					btnRepick.setBackgroundResource(R.drawable.bg_but);
				}
				btnRepick.setText("重新获取(" + count + ")");
				break;
			}
		};
	};
	/**
	 * Receives the code-check result, separate from the send and countdown handler.
	 */
	Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissPd();
			switch (msg.what) {
			case 0:
				showToast((String) msg.obj);
				break;
			// 提示信息
			case 10:
				showToast((String) msg.obj);
				break;
			case 1:
				intent.setClass(V_Register1Activity.this,
						V_Register2Activity.class);
				startActivity(intent);
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.register1);
		super.onCreate(savedInstanceState);
		findViewById();
		// 获取用户信息
		phonenum = b.getString("phone");
		// The static thread is created only once and is rebound below to this instance's handler.
		if (timeThread == null) {
			timeThread = new TimeThread();
		}
		timeThread.setTimeThread(handler);
		// 首次下发提示
		if (count == 0) {
			startPd("提示:", "正在发送验证码,请稍候");
			sendVNum();
			btnRepick.setBackgroundResource(R.drawable.bg_but);
		}
		// This overrides the background set above, so the button always ends grey and unclickable.
		// Only handler case 2 with count 0 turns it back on.
		btnRepick.setBackgroundResource(R.drawable.btn_grey);
		btnRepick.setClickable(false);
	}

	private void sendVNum() {
		// 获取接口
		String actid = "SHIYING";// 固定值
		String mobile = phonenum;// 手机号
		String type = "1";// 固定值
		String vkey = Helper.vkeyBack(actid, mobile, type);
		String url = Url.url_ForgetPassword + "?actid=" + actid + "&mobile="
				+ mobile + "&type=" + type + "&vkey=" + vkey;
		// 启动线程
		new ForgetPasswordThread(handler, url).start();
	}

	private void findViewById() {
		etVaildNum = (EditText) findViewById(R.id.etValidNum);
		btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(this);
		btnRepick = (Button) findViewById(R.id.btnRepick);
		btnRepick.setOnClickListener(this);
		btnRepick.setText("重新获取(" + count + ")");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 【下一步】
		case R.id.btnNext:
			startPD();
			gotoCheckVerificationCode();
			break;
		// 【重新获取】
		case R.id.btnRepick:
			// Resend is ignored while the countdown is above 0.
			if (count == 0) {
				startPd("提示:", "正在发送验证码,请稍候");
				sendVNum();
			}
			break;
		}
	}

	private void gotoCheckVerificationCode() {
		// 获取接口
		String actid = "SHIYING";// 固定值
		String mobile = phonenum;// 手机号
		// The trimmed code is sent unvalidated; an empty field still produces a request.
		String checkcode = etVaildNum.getText().toString().trim();// 验证码
		String vkey = Helper.vkeyBack(actid, mobile, checkcode);
		String url = Url.url_CheckVerificationCode + "?actid=" + actid
				+ "&mobile=" + mobile + "&checkcode=" + checkcode + "&vkey="
				+ vkey;
		// 启动线程
		new CheckVerificationCodeThread(handler1, url).start();
	}

}
