/*
 * Lets a user change the password by typing the old one and the new one twice. checkInput applies
 * the rules and shows the reason when input fails, while the submit button's clicks go to
 * ModifyPwdSubmitListener, which holds this activity.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.life.util.MessageHelper;

/**
 * 修改密码.
 *
 */
public class ModifyPwdActivity extends BaseVerticalActivity {

	/**
	 * 原密码
	 */
	EditText originalPwdEdit;
	/**
	 * 新密码
	 */
	EditText newPwdEdit;

	EditText confirmPwdEdit;
	/**
	 * 进度对话框
	 */
	ProgressDialog progressDialog;

	/**
	 * 校验输入的密码, 不合法时提示原因
	 */
	boolean checkInput(String originalPwd, String newPwd, String confirmPwd) {
		// Checks run in order and only the first failing rule is reported: all three fields
		// filled, new password 4 to 16 characters inclusive, then new equal to confirmation. E.g.
		// "abc" fails on length even if both match, and "abcd" with "abce" passes length but fails
		// the match.
		boolean valid = false;
		MessageHelper notifier = new MessageHelper(this);
		if (!TextUtils.isEmpty(originalPwd) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirmPwd)) {
			if (newPwd.length() >= 4 && newPwd.length() <= 16) {
				if (!newPwd.equals(confirmPwd)) {
					notifier.show("两次密码不一致!");
				} else {
					valid = true;
				}
			} else {
				notifier.show("密码的长度应为4-16位！");
			}
		} else {
			notifier.show("修改信息不能为空！");
		}
		return valid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_pwd);

		TextView titleView = (TextView) this.findViewById(R.id.comm_txt_title);
		titleView.setText("修改密码");

		originalPwdEdit = (EditText) this.findViewById(R.id.edt_original_pwd);
		newPwdEdit = (EditText) this.findViewById(R.id.edt_new_pwd);
		confirmPwdEdit = (EditText) this
				.findViewById(R.id.edt_new_pwd_confirm);

		// submitListener is a field initializer, so it already exists when onCreate runs.
		this.findViewById(R.id.btnSubmit).setOnClickListener(submitListener);
	}

	/**
	 * 处理修改密码提交项
	 */
	private View.OnClickListener submitListener = new ModifyPwdSubmitListener(this);
}
