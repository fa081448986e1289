/*
 * Handles the registration response: the returned UserInfo is saved through LoginCallback,
 * VeloApplication.exitApp runs, and CompleteUserInfoActivity is started before this screen
 * finishes.
 */
package com.sy.life.activity;

import android.content.Intent;

import com.sy.life.entity.UserInfo;
import com.sy.life.util.VeloApplication;

import net.pridera.framework.async.AbstractCallback;
import net.pridera.framework.exception.FrameworkException;

/**
 * 注册成功即登录: 保存用户信息, 关闭之前的画面, 进入完善个人信息
 */
final class RegisterCallback extends AbstractCallback {
	final RegisterActivity activity;

	RegisterCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object data) {
		// Both paths dismiss first, because RegisterSubmitListener shows this dialog right before
		// sending the request.
		this.activity.progressDialog.dismiss();
		LoginCallback.saveUserInfo((UserInfo) data);
		// lifecycleHelper is detached around exitApp and the new start, then attached again before
		// finish.
		this.activity.lifecycleHelper.detach();
		VeloApplication.exitApp();
		this.activity.startActivity(new Intent(this.activity, CompleteUserInfoActivity.class));
		this.activity.lifecycleHelper.attach();
		this.activity.finish();
	}

	@Override
	public final void onError(FrameworkException exception) {
		this.activity.progressDialog.dismiss();
		this.activity.sendRequest(exception);
	}
}
