/*
 * Collects free-text feedback about one merchant and submits it with the merchant id and the
 * current user id. onCreate reads the merchant id from saved state or the intent and sets the
 * title bar's right button as the send button. A click trims the text, rejects empty input with a
 * message, closes the keyboard, shows a cancelable progress dialog and starts the submission with
 * a callback object. clearProgressDialog only drops the dialog reference and leaves any dismissing
 * to its caller.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.life.api.BuserOtherErrorService;
import com.sy.life.util.AppStatusPrefs;

/**
 * 商户详情页面的其他信息反馈Activity
 */
public class MerchantDetailFeedbackOtherActivity extends
		BaseVerticalActivity implements View.OnClickListener {

	/**
	 * 标题栏的文本
	 */
	private TextView titleView = null;
	/**
	 * 标题栏中的按钮
	 */
	private Button rightButton = null;
	/**
	 * 编辑控件
	 */
	private EditText feedbackEdit = null;
	/**
	 * Process Dialog
	 */
	ProgressDialog progressDialog = null;
	/**
	 * 输入法管理器
	 */
	private InputMethodManager inputMethodManager = null;

	/**
	 * 所访问的商户id
	 */
	private String buserId = null;

	/**
	 * 商户其他信息反馈提交服务
	 */
	BuserOtherErrorService feedbackSubmitter = null;

	/**
	 * 清除对进度对话框的引用
	 */
	void clearProgressDialog() {
		progressDialog = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only ADJUST_RESIZE is set, so the keyboard's initial state is left to the default.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.merchant_detail_feedback_other);

		// If neither source holds the id, buserId stays null and is passed to reportBuserError as
		// null.
		if (savedInstanceState == null) {
			buserId = getIntent().getStringExtra("buser_id");
		}
		else {
			buserId = savedInstanceState.getString("buser_id");
		}

		titleView = (TextView) this.findViewById(R.id.comm_txt_title);
		rightButton = (Button) this.findViewById(R.id.comm_btn_right);
		feedbackEdit = (EditText) this.findViewById(R.id.editFeedBack);

		titleView.setText(this.getString(R.string.merchant_detail_feedback_other));
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.btn_send_bg);

		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		rightButton.setOnClickListener(this);

		feedbackSubmitter = new BuserOtherErrorService();
	}// end of onCreate

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comm_btn_right:

			// Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and is
			// rejected.
			final String feedBack = feedbackEdit.getText().toString().trim();

			if (TextUtils.isEmpty(feedBack)) {
				// return alert
				showMessage("请输入反馈信息");
				return;
			}

			// The keyboard is closed with the clicked button's window token before the dialog
			// appears over the form.
			if (inputMethodManager.isActive()) {
				inputMethodManager.hideSoftInputFromWindow(v
						.getApplicationWindowToken(), 0);
			}

			// Cancelling the dialog with Back runs OtherFeedbackCancelListener; the submit request
			// is not cancelled in this method.
			progressDialog = ProgressDialog.show(this, "操作提示",
					"正在处理,请稍候...");
			progressDialog.setCancelable(true);
			progressDialog.setIndeterminate(false);
			progressDialog
					.setOnCancelListener(new OtherFeedbackCancelListener(this));
			// 提交反馈信息
			feedbackSubmitter.reportBuserError(new OtherFeedbackCallback(this), buserId, AppStatusPrefs.getUserId(), feedBack);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only delegates to the base class; no key is intercepted here.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Only the merchant id is stored; the typed feedback is not written here.
		outState.putString("buser_id", buserId);

		super.onSaveInstanceState(outState);
	}

}
