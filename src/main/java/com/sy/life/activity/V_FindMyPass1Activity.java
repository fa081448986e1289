/*
 * Sends an SMS verification code to the phone number taken from the bundle, then uses the code the
 * user types. When Global.rtype is "fp", the code is submitted for password recovery; when it is
 * "th", the code is passed on to the order-check screen. Network requests run on worker threads
 * that report back through handler (code sent, countdown ticks, errors) or handler1 (code check).
 * count and timeThread are static, so a running resend countdown lasts when the activity is
 * recreated. onCreate only requests a new code when count is 0.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.life.Thread.ForgetPasswordThread;
import com.sy.life.Thread.SMSCodeThread;
import com.sy.life.Thread.TimeFindPassThread;
import com.sy.life.Thread.VSendPasswordThread;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;

public class V_FindMyPass1Activity extends V_BaseActivity{

	TextView tvTitle;
	EditText etVaildNum;
	Button btnSubmit,btnRepick;
	String phonenum;
	/**
	 * Remaining resend countdown, shared by every instance; 0 means a new code may be requested,
	 * and a successful send sets it to 120.
	 */
	public static int count = 0;
	public static boolean flag;
	
	/**
	 * Static so a running countdown thread outlives this activity instance; each onCreate
	 * re-points it at the new handler.
	 */
	public static TimeFindPassThread timeThread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.findmypass1);
		super.onCreate(savedInstanceState);
		findViewById();
		phonenum = b.getString("phone");
		if(timeThread==null){
			timeThread = new TimeFindPassThread();
		}
		// Rebinds the shared thread to this instance's handler, so its ticks update this screen's
		// buttons rather than a destroyed one.
		timeThread.setTimeFindPassThread(handler);
		// Only sends a code automatically when no countdown is running; otherwise the resend
		// button is shown grey.
		if(count == 0){
			startPd("提示:", "正在发送验证码,请稍候");

			if(Global.rtype.equals("fp"))
				sendVNum();
			else if(Global.rtype.equals("th")){			
				sendVNunTh();
			}
			btnRepick.setBackgroundResource(R.drawable.btn_bg_long);
		}else{
			btnRepick.setBackgroundResource(R.drawable.btn_grey);
		}
		// The resend button stays unclickable until handler case 2 sees count reach 0.
		btnRepick.setClickable(false);
	}

	//发送短信验证码
	private void sendVNunTh(){
		String actid="SHIYING";
		String mobile=phonenum;
		// The vkey for this request is built from actid and mobile only, while the "fp" request
		// below also mixes in type "2".
		String vkey=Helper.vkeyBack(actid,mobile);
		String url = Url.url_SMSCode +
				"?actid=" + actid + "&mpno="  + mobile +"&vkey="+vkey;
		SMSCodeThread vt=new SMSCodeThread(handler, url);
		vt.start();
	}
	
	//发送找回密码验证码
	private void sendVNum(){
		String actid="SHIYING";
		String mobile=phonenum;
		String type="2";
		String vkey=Helper.vkeyBack(actid,mobile,type);
		String url = Url.url_ForgetPassword +
				"?actid=" + actid + "&mobile="  + mobile+"&type="+type+"&vkey="+vkey;
		ForgetPasswordThread vt=new ForgetPasswordThread(handler, url);
		vt.start();
	}

	private void findViewById(){
		etVaildNum=(EditText)findViewById(R.id.etValidNum);
		btnSubmit=(Button)findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		btnRepick=(Button)findViewById(R.id.btnRepick);
		btnRepick.setOnClickListener(this);
		btnRepick.setText("重新获取("+count+")");
		tvTitle=(TextView)findViewById(R.id.tvTitle);
		if(Global.rtype.equals("fp")){
			tvTitle.setText("找回密码");
		}else{
			tvTitle.setText("获取验证码");
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnSubmit:
			String code=etVaildNum.getText().toString().trim();
			// The input is trimmed first, so input that is only spaces is also rejected here.
			if(code.length()==0){
				showToast("您还未输入验证码");
			}else{
				if(Global.rtype.equals("fp")){//找回密码
					startPD();
					gotoCheckVerificationCode();
				}else if(Global.rtype.equals("th")){
					// The "th" flow does no server check here; the code travels to the order
					// screen as "vcode".
					b.putString("vcode", code);
					intent.putExtras(b);
					intent.setClass(V_FindMyPass1Activity.this, V_CheckOrderActivity.class);
					startActivity(intent);
					System.out.println("money------>"+b.getString("money"));
				}
			}
			break;
		case R.id.btnRepick:
			// Clicks while the countdown is still above 0 send nothing.
			if(count==0){
				startPd("提示:", "正在发送验证码,请稍候");
				if(Global.rtype.equals("fp")){			
					sendVNum();
				}else if(Global.rtype.equals("th")){			
					sendVNunTh();
				}
			}
			
			break;
		default:
			break;
		}
	}

	//找回密码
	private void gotoCheckVerificationCode(){
		String actid="SHIYING";
		String mobile=phonenum;
		String checkcode=etVaildNum.getText().toString().trim();
		// Here the vkey is built with the typed checkcode in place of a type value.
		String vkey=Helper.vkeyBack(actid,mobile,checkcode);
		String url = Url.url_VSendPassword +
		"?actid=" + actid + "&mobile="  + mobile +"&checkcode="+checkcode+"&vkey="+vkey;
		// Results go to handler1, whose case 2 means success, not to the countdown handler.
		VSendPasswordThread vt=new VSendPasswordThread(handler1, url);
		vt.start();
	}
	
	/**
	 * Message codes: 0 shows the server text, 1 means the code was sent, 2 is a countdown tick,
	 * and 10 shows the text and closes the screen.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// Runs for every message, including countdown ticks, so any progress dialog is closed
			// on the first one.
			dismissPd();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showToast((String) msg.obj);
				break;
			case 1:
				showToast("亲爱的用户,您的验证码已经发送到您的手机上,请查收!");
				count = 120;
				btnRepick.setBackgroundResource(R.drawable.btn_grey);
				flag=true;
				// A Thread can only be started once: a NEW one is started, and a TERMINATED one is
				// replaced by a fresh thread bound to this handler. A running one keeps going with
				// count now reset to 120.
				if(timeThread.getState()==Thread.State.NEW){
					timeThread.start();
				}else if(timeThread.getState()==Thread.State.TERMINATED){
					timeThread = new TimeFindPassThread();
					timeThread.setTimeFindPassThread(handler);
					timeThread.start();
				}
				break;
			case 2:
				// For example, a tick arriving with count at 0 makes the button clickable again
				// and restores its normal background.
				if(count==0){
					btnRepick.setClickable(true);
					btnRepick.setBackgroundResource(R.drawable.btn_bg_long);
				}
				btnRepick.setText("重新获取("+count+")");
				break;
			case 10:
				showToast((String) msg.obj);
				finish();
				break;
			}
		}
	};
	
	/**
	 * Case 0 shows the error text; case 2 is a successful check and routes by Global.rtype to
	 * login or order checking.
	 */
	Handler handler1 = new Handler() {

		public void handleMessage(Message msg) {
			dismissPd();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				showToast((String) msg.obj);
				break;
			case 2:
				if(Global.rtype.equals("fp")){
					showToast("成功找回,请查收短信!");
					intent.setClass(V_FindMyPass1Activity.this, V_LoginActivity.class);
					intent.putExtras(b);
					startActivity(intent);
				}else if(Global.rtype.equals("th")){
					intent.setClass(V_FindMyPass1Activity.this, V_CheckOrderActivity.class);
					intent.putExtras(b);
					startActivity(intent);
				}
				break;
			}
		}
	};
	
}
