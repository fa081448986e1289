/*
 * Routes taps on the settings menu rows by view id. Logout asks for confirmation and hands a yes
 * to LogoutConfirmListener. Most other rows start their own activity, and change-city starts
 * ChooseCityActivity for a result. Version check calls the fragment's UpgradeChecker, rating opens
 * the market page for this package, and ids not listed do nothing.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class SettingClickListener implements View.OnClickListener {
	final SettingFragment owner;
	
	SettingClickListener(SettingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View paramView) {
		Intent localIntent = null;
		switch (paramView.getId()) {
			case R.id.layout_logout:// 注销账户
				com.a.a.a.a(owner.getActivity(), "Event_8_1");
				// The negative button has no listener, so it only dismisses the dialog.
				AlertDialog alertDialog = new AlertDialog.Builder(owner.getActivity())
						.setTitle("是否立即注销账户?")
						.setPositiveButton("是",
								new LogoutConfirmListener(this))
						.setNegativeButton("否", null).create();
				alertDialog.show();
				break;
	
			case R.id.layout_modify_pwd:// 修改密码
				com.a.a.a.a(owner.getActivity(), "Event_8_2");
				localIntent = new Intent(owner.getActivity(), ModifyPwdActivity.class);
				owner.startActivity(localIntent);
				break;
	
			case R.id.layout_share_setting:// 分享设置
				localIntent = new Intent(owner.getActivity(), SinaSynchronizeActivity4setting.class);
				owner.startActivity(localIntent);
				break;
	
			case R.id.layout_change_city:// 更换城市
				localIntent = new Intent();
				localIntent.setClass(owner.getActivity(), ChooseCityActivity.class);
				// The request code must match the 8998 test in SettingFragment.onActivityResult,
				// or a changed city no longer reloads the settings entry.
				owner.startActivityForResult(localIntent, 8998);
				break;
	
			case R.id.layout_manual_locate:// 手动定位
				Toast.makeText(owner.getActivity(), "TODO手动定位", Toast.LENGTH_SHORT).show();
				break;
	
			case R.id.layout_about:// 关于我们
				com.a.a.a.a(owner.getActivity(), "Event_8_6_1");
				localIntent = new Intent(owner.getActivity(), AboutUsActivity.class);
				owner.startActivity(localIntent);
				break;
	
			case R.id.layout_version_check:// 版本监测
				com.a.a.a.a(owner.getActivity(), "Event_8_9");
				// Uses the checker built in onCreateView; the fragment sets it to null in onDestroyView().
				owner.updateChecker.checkForUpdate();
				break;
	
			case R.id.layout_grade:// 去评分
				com.a.a.a.a(owner.getActivity(), "Event_8_10");
				localIntent = new Intent(Intent.ACTION_VIEW);
				// The package name comes from the running activity, so the link points at whatever
				// package this build is installed as.
				localIntent.setData(Uri.parse("market://details?id="
						+ owner.getActivity().getPackageName()));
				owner.startActivity(localIntent);
				break;
	
			case R.id.layout_feeback:// 意见反馈
				com.a.a.a.a(owner.getActivity(), "Event_8_11");
				localIntent = new Intent();
				localIntent.setClass(owner.getActivity(), FeedbackActivity.class);
				owner.startActivity(localIntent);
				break;
	
			case R.id.layout_guide:// 新手指引
				com.a.a.a.a(owner.getActivity(), "Event_11_1");
				localIntent = new Intent();
				localIntent.setClass(owner.getActivity(), GuidanceTutorialsActivity.class);
				owner.startActivity(localIntent);
				break;
		}
	}
}
