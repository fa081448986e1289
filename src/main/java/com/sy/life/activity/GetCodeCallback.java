/*
 * Completes the request started by GetCodeClickListener, and both outcomes first dismiss the
 * progress dialog that listener opened. A reply marked as succeeded stores the send time as
 * yyyyMMddHHmmss and opens CheckVerificationCodeActivity with the same access mode and phone
 * number. A failed reply shows a message and stays on the screen, and a transport error goes to
 * sendRequest.
 */
package com.sy.life.activity;

import android.content.Intent;

import com.sy.life.entity.GetVerificationCode;
import com.sy.life.util.AppStatusPrefs;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 验证码已发送: 记录发送时间, 进入输入验证码的画面
 */
final class GetCodeCallback extends AbstractCallback {
	final GetVerificationCodeActivity activity;

	GetCodeCallback(GetVerificationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object object) {
		this.activity.progressDialog.dismiss();
		if (((GetVerificationCode) object).isSucceed()) {
			AppStatusPrefs.setLastVerifyTime(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			Intent intent = new Intent(this.activity, CheckVerificationCodeActivity.class);
			intent.putExtra("access", this.activity.accessMode);
			intent.putExtra("mobile", this.activity.phoneNumber);
			this.activity.startActivity(intent);
		} else {
			this.activity.showMessage("验证码发送失败, 请稍后再试");
		}
	}

	@Override
	public final void onError(FrameworkException exception) {
		this.activity.progressDialog.dismiss();
		this.activity.sendRequest(exception);
	}
}
