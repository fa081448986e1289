/*
 * Screen where the user enters an account name and password to sync a microblog account. onCreate
 * inflates the layout, creates the ShareSyncRequest and looks up the input method manager and
 * views. It shows the right title-bar button with the sync background and hands its clicks to
 * SyncSinaLoginClickListener, which is given this activity. onDestroy calls cancelAll on the
 * request helper.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.life.api.ShareSyncRequest;

/**
 * 同步新浪账号
 */
public class SyncSinaAccountActivity extends BaseVerticalActivity {

	private TextView titleView; 		//标题
	private Button rightButton;			//右边按钮

	/**
	 * Set to this activity in onCreate; it is package-private like the fields below, so other
	 * classes in the package can read it.
	 */
	Context context; 			//当前类的context对象	

	// 输入法管理器
	InputMethodManager inputMethodManager = null;

	ProgressDialog progressDialog = null;

	EditText accountEdit; // 用户名输入框
	EditText passwordEdit; // 密码输入框

	ShareSyncRequest syncHelper;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// 指定Activity的布局
		setContentView(R.layout.sync_sina_account);

		// 获取Context变量
		context = this;

		//同步新浪账号
		syncHelper = new ShareSyncRequest();

		// 获取输入法管理器
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		titleView = (TextView) findViewById(R.id.comm_txt_title);		
		titleView.setText("同步微博账号");		

		rightButton = (Button) findViewById(R.id.comm_btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.btn_synchronize_bg);

		accountEdit = (EditText) findViewById(R.id.edt_account);
		passwordEdit = (EditText) findViewById(R.id.edt_password);

		// 同步新浪微薄操作
		rightButton.setOnClickListener(new SyncSinaLoginClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		syncHelper.cancelAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			event.getRepeatCount();
		}

		return super.onKeyDown(keyCode, event);
	}

}
