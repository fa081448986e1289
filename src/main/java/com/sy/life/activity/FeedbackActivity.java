/*
 * Collects feedback text, a phone number and an optional email, with the phone prefilled from the
 * stored user phone. The commit button gets a FeedbackClickListener holding this activity, and
 * checkInput checks the network and the three fields, reporting the first problem through
 * MessageHelper.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.MessageHelper;

import net.pridera.framework.util.NetworkUtils;
import net.pridera.framework.util.Validator;

/**
 * 意见反馈
 * 
 */
public class FeedbackActivity extends BaseVerticalActivity { 
	EditText    feedbackText;
	EditText    telEdit;
	EditText    emailEdit;
	MessageHelper toaster;

	/**
	 * 校验网络、反馈内容、手机号及邮箱
	 */
	boolean checkInput(String content, String phone, String email) {
		// Checks run in order and stop at the first failure: network, empty content, empty phone,
		// phone format, then email format only if an email was typed; true only when all pass.
		boolean valid = false;
		if (!NetworkUtils.isConnected(this)) {
			toaster.show(getResources().getString(R.string.comm_no_internet));
		} else if (TextUtils.isEmpty(content)) {
			toaster.show("提交内容不能为空!");
		} else if (TextUtils.isEmpty(phone)) {
			toaster.show("手机号不能为空!");
		} else if (!Validator.isMobile(phone)) {
			toaster.show("请输入正确的手机号!");
		} else if (!TextUtils.isEmpty(email) && !Validator.isEmail(email)) {
			toaster.show("请输入正确的邮件地址!");
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		
		((TextView)findViewById(R.id.comm_txt_title)).setText("用户反馈");
		
		// commitListener is a field initializer, so it already exists when onCreate attaches it to
		// the commit button below.
		feedbackText = (EditText)findViewById(R.id.editTextFeedBack);
		telEdit = (EditText)findViewById(R.id.editTextTel);
		emailEdit = (EditText)findViewById(R.id.editTextEmail);
		((Button)findViewById(R.id.btnCommit)).setOnClickListener(commitListener);
		
		toaster = new MessageHelper(this);
		
		//根据登录者的信息，自动填入 电话号 码
		telEdit.setText(AppStatusPrefs.getUserPhone());
	}
	
	/**
	 * 提交反馈内容
	 */
	private OnClickListener commitListener = new FeedbackClickListener(this);
}
