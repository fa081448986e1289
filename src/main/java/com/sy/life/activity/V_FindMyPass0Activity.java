/*
 * First step of a phone-number flow, used both for password recovery and for getting a purchase
 * code. Global.rtype equal to "fp" selects the recovery title and hint. The phone field is
 * prefilled from the bundle's "name". A valid number resets V_FindMyPass1Activity.count to 0 and
 * opens that screen with the number under "phone".
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.life.help.Global;

public class V_FindMyPass0Activity extends V_BaseActivity {

	Button btnNext ;
	EditText etPhone;
	TextView tvTitle,tvHint;
	String phonenum;
	
	Handler handler = new Handler(){

		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
		}
		
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.findmypass);
		super.onCreate(savedInstanceState);
		findViewById();
		String name = b.getString("name");
		etPhone.setText(name);
	}

	/**
	 * This no-argument overload shadows nothing; the calls inside it go to Activity's
	 * findViewById(int).
	 */
	private void findViewById() {
		
		btnNext = (Button)findViewById(R.id.btnNext);
		etPhone	=	(EditText)findViewById(R.id.etPhoneNum);
		tvTitle	=	(TextView)findViewById(R.id.tvTitle);
		tvHint	=	(TextView)findViewById(R.id.tvHint);
		
		// Only the exact value "fp" selects the recovery texts; any other rtype gets the
		// verification-code texts.
		if(Global.rtype.equals("fp")){
			tvTitle.setText("找回密码");
			tvHint.setText("密码通过短信发送至你的手机,请注意查收");
		}else{
			tvTitle.setText("获取验证码");
			tvHint.setText("请正确输入手机号,购买成功后消费码将发送到您的手机");
		}
		
		btnNext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch(v.getId()){
		case R.id.btnNext:
			if(validate()){
				V_FindMyPass1Activity.count	=	0;
				intent.setClass(this, V_FindMyPass1Activity.class);
				b.putString("phone", phonenum);
				intent.putExtras(b);
				startActivity(intent);
				System.out.println("money------>"+b.getString("money"));
			}
			
			break;
			
		}
		
	}

	/**
	 * Accepts any trimmed input of 11 or more characters, so 12 digits pass and 10 fail. The local
	 * b hides the inherited bundle field b within this method.
	 */
	private boolean validate() {
		
		phonenum	=	etPhone.getText().toString().trim();
		boolean b=true;
		if(phonenum.length()<11){
			showToast("请输入11位手机号!");
			b	=	false;
		}
		return b;
	}
	
	
}
