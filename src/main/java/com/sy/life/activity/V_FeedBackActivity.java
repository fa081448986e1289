/*
 * Collects feedback text, a phone number and an email and sends them to the server. The submit
 * button first checks the fields with invalidate and shows a progress dialog. It then builds the
 * request URL from the trimmed fields and starts a FeedBackThread, which posts its result to
 * myHandler. A reply code of "0" thanks the user and closes the screen; otherwise a reply carrying
 * a message shows an email prompt.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sy.life.Thread.FeedBackThread;
import com.sy.life.manager.FeedBackManager;

public class V_FeedBackActivity extends V_BaseActivity {
	EditText editTextFeedBack, editTextTel, editTextEmail;
	Button butCommit;
	FeedBackManager feedBackManager;
	
	Handler myHandler = new Handler()
	{
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			// The reply bundle must hold "code"; without it, equals is called on null and throws
			// NullPointerException.
			if(bundle.getString("code").equals("0"))
			{
				Toast.makeText(V_FeedBackActivity.this, "感谢您提交的宝贵意见,我们会尽快处理!", Toast.LENGTH_LONG).show();
				V_FeedBackActivity.this.finish();
			}
			else
			{
				// Any non-zero reply that has a message shows the same email prompt, whatever the
				// message says.
				String message = bundle.getString("message");
				if(message != null)
				{
					Toast.makeText(V_FeedBackActivity.this, "请正确输入email地址", Toast.LENGTH_LONG).show();
				}
			}
			dismissPd();
			super.handleMessage(msg);
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		setContentView(R.layout.v_freeback);
		super.onCreate(savedInstanceState);
		
        feedBackManager = new FeedBackManager(this);
		
        editTextFeedBack = (EditText)findViewById(R.id.editTextFeedBack);
		editTextTel = (EditText)findViewById(R.id.editTextTel);
		editTextEmail = (EditText)findViewById(R.id.editTextEmail);
		butCommit = (Button)findViewById(R.id.butCommit);
		butCommit.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(invalidate())
				{
					startPd("操作提示", "正在提交意见...");
					String url = feedBackManager.GetFeedbackURL("EXAMPLE_CO", editTextTel.getText().toString().trim(), editTextEmail.getText().toString().trim(), editTextFeedBack.getText().toString().trim());
					new FeedBackThread(myHandler,url).start();
				}
			}
		});
	}
	/**
	 * Checks the fields in order and shows only the first failure: empty text with a bad phone
	 * shows just the empty-content toast. The phone must be exactly 11 characters after trimming,
	 * and its digits are not checked.
	 */
	private boolean invalidate() 
	{
		boolean flag = false;
		if (editTextFeedBack.getText().toString().trim().length() == 0) {
			showToast("提交内容不能为空!");
		} else if (editTextTel.getText().toString().trim().length() != 11) {
			showToast("手机号应为11位!");
		} else if (editTextEmail.getText().toString().trim().length() == 0) {
			showToast("请输入邮件地址!");
		} else {
			flag = true;
		}
		return flag;
	}
}
