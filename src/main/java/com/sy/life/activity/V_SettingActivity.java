/*
 * Shows the stored city, search radius and login phone, and sends each settings row tap to another
 * screen, a dialog or the logout flow. Login state is read from the "userinfo" store in
 * findMyViewById and again in onResume. The logout label text is reused by showLogoutDialog to
 * choose between opening login and confirming logout. Confirming shows a progress dialog, calls
 * stopService, then logout starts UserLogoutThread with a signed URL. Its reply comes back through
 * handler, which clears "userinfo" and resets the labels.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.sy.life.Thread.UserLogoutThread;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;

public class V_SettingActivity extends BaseLocateActivity {
	RelativeLayout relativeLayoutChangeCity, relativeLayoutSyn,
			relativeLayoutZhuXiao, relativeLayoutUpdatPass,
			relativeLayoutDiscount, relativeLayoutMoNiLoaction, relativeLayoutAboutUs, relativeLayoutFanKui,relativeLayout_NFC;
	TextView  tvDistance, tvCity, tvLogout, tvAccount;
	/**
	 * Receives the UserLogoutThread reply. what 0 deletes the "userinfo" store and shows msg.obj
	 * as a toast only when Helper.isNull says it is non-empty. Every other what value only closes
	 * the progress dialog.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			dismissPd();
			switch (msg.what) {
			case 0:
				Helper.deleteToSP(V_SettingActivity.this, "userinfo");
				if (!Helper.isNull((String) msg.obj)) {
					showToast(msg.obj.toString());
				}
				tvAccount.setText("");
				tvLogout.setText("未登录");
				break;
			default:
				break;
			}
			dismissPd();
		};
	};
	/**
	 * Labels for the radius dialog; their order must match the index switch in the item listener,
	 * so index 2 maps to 1500.
	 */
	String[] distances = { "500米", "1000米", "1500米", "2000米", "5000米" };
	String tel = "";
	/**
	 * Radius in metres chosen last in the dialog; it stays 0 until an item is picked.
	 */
	public int distance = 0;

	@Override
	// 页面创建函数
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.v_setting);
		super.onCreate(savedInstanceState);
		findMyViewById();
	}

	// 初始化
	private void findMyViewById() {
		relativeLayoutZhuXiao = (RelativeLayout) findViewById(R.id.relativeLayoutZhuXiao);
		relativeLayoutSyn = (RelativeLayout) findViewById(R.id.relativeLayout_synchronize);
		relativeLayoutUpdatPass = (RelativeLayout) findViewById(R.id.relativeLayoutUpdatPass);
		relativeLayoutChangeCity = (RelativeLayout) findViewById(R.id.relativeLayoutChangeCity);
		relativeLayoutDiscount = (RelativeLayout) findViewById(R.id.relativeLayoutDiscount);
		relativeLayoutMoNiLoaction = (RelativeLayout) findViewById(R.id.relativeLayoutMoNiLoaction);
		relativeLayoutAboutUs = (RelativeLayout) findViewById(R.id.relativeLayoutAboutUs);
		relativeLayoutFanKui = (RelativeLayout) findViewById(R.id.relativeLayoutFanKui);
		relativeLayout_NFC = (RelativeLayout) findViewById(R.id.relativeLayout_NFC);

		tvDistance = (TextView) findViewById(R.id.tvDistance);
		tvCity = (TextView) findViewById(R.id.tvCity);
		tvLogout = (TextView) findViewById(R.id.tvLogout);
		tvAccount = (TextView) findViewById(R.id.tvAccountSetting);
		System.out.println("accout----->" + tvAccount);
		// A null tel means no user is stored. The labels become "注销" or "未登录", and
		// showLogoutDialog compares against that exact "未登录" text.
		tel = Helper.getFromSP(this, "userinfo", "tel");
		if (tel != null) {
			tvAccount.setText(tel);
			tvLogout.setText("注销");
		} else {
			tvAccount.setText("");
			tvLogout.setText("未登录");

		}

		// Every row uses this activity's onClick, which switches on the view id.
		relativeLayout_NFC.setOnClickListener(this);
		relativeLayoutSyn.setOnClickListener(this);
		relativeLayoutUpdatPass.setOnClickListener(this);
		relativeLayoutChangeCity.setOnClickListener(this);
		relativeLayoutDiscount.setOnClickListener(this);
		relativeLayoutMoNiLoaction.setOnClickListener(this);
		relativeLayoutAboutUs.setOnClickListener(this);
		relativeLayoutFanKui.setOnClickListener(this);
		relativeLayoutZhuXiao.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		// 恢复状态
		if (Helper.getFromSP(this, "cityinfo", "cityname") != null) {
			tvCity.setText(Helper.getFromSP(this, "cityinfo", "cityname"));
		}
		// The stored value is a bare number, so "500" is shown as "500米".
		if (Helper.getFromSP(this, "distance_info", "num") != null) {
			tvDistance.setText(Helper.getFromSP(this, "distance_info", "num")
					+ "米");
		}
		tel = Helper.getFromSP(this, "userinfo", "tel");
		if (tel != null) {
			tvAccount.setText(tel);
			tvLogout.setText("注销");
		} else {
			tvAccount.setText("");
			tvLogout.setText("未登录");

		}
		VELOApplication.biaoshi = 5;
		imageViewSetting.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.setting_1));

		super.onResume();
	}

	@Override
	// 点击事件
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.relativeLayoutDiscount:// 搜索范围
			AlertDialog.Builder distacebui = new AlertDialog.Builder(this);
			distacebui.setIcon(android.R.drawable.ic_dialog_info);
			distacebui.setTitle("请选择距离");
			distacebui.setItems(distances, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the tapped index. For example, which 3 sets distance to 2000,
					// stores "2000" under "distance_info"/"num" and shows "2000米". An index
					// outside 0..4 keeps the previous distance, and that value is saved again.
					MobclickAgent.onEvent(V_SettingActivity.this, "Event_8_5");
					switch (which) {
					case 0:
						dialog.dismiss();
						distance = 500;

						break;
					case 1:
						distance = 1000;
						break;
					case 2:
						distance = 1500;

						break;
					case 3:
						distance = 2000;
						break;
					case 4:
						distance = 5000;
						break;
					default:
						break;
					}
					Helper.saveToSP(V_SettingActivity.this, "distance_info",
							"num", String.valueOf(distance));
					tvDistance.setText(String.valueOf(distance) + "米");
				}
			}).show();
			break;
		case R.id.relativeLayoutZhuXiao:// 注销
			MobclickAgent.onEvent(this, "Event_8_1");
			showLogoutDialog();
			break;
		case R.id.relativeLayoutUpdatPass:// 修改密码

			// Changing the password and weibo sync both need a logged-in user; otherwise the same
			// intent is pointed at the login screen instead.
			if (isLogin()) {
				MobclickAgent.onEvent(this, "Event_8_2");
				intent.setClass(this, V_UpdatPass.class);
				startActivity(intent);
			} else {
				intent.setClass(this, V_LoginActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.relativeLayout_synchronize:// 微博同步
			if (isLogin()) {
				// Set before opening the sync screen; the share screen sets "syncomment" before
				// opening the same screen.
				Global.syntype = "synsetting";
				MobclickAgent.onEvent(this, "Event_8_3");
				intent.setClass(this, V_SynchronizeActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(this, V_LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.relativeLayout_NFC://NFC
			MobclickAgent.onEvent(this, "Event_8_8");
			
			new  AlertDialog.Builder(this)
			.setTitle("操作提示")
			.setMessage("暂未开通此功能,敬请期待!")
			.setPositiveButton("确认", null)
			.create()
			.show();
			break;
		case R.id.relativeLayoutChangeCity:// 切换城市
			MobclickAgent.onEvent(this, "Event_8_4");

			intent.setClass(this, ChooseCittyActivity.class);
			startActivity(intent);
			break;
		case R.id.relativeLayoutMoNiLoaction:// 模拟地理位置

			MobclickAgent.onEvent(this, "Event_8_6");
			intent.setClass(this, V_MoNiLoactionActivity.class);
			startActivity(intent);
			break;
		case R.id.relativeLayoutAboutUs:// 关于我们
			MobclickAgent.onEvent(this, "Event_8_6_1");
			intent.setClass(this, AboutUsActivity.class);
			startActivity(intent);
			break;
		case R.id.relativeLayoutFanKui:// 反馈信息
			MobclickAgent.onEvent(this, "Event_9_4");
			intent.setClass(this, V_FeedBackActivity.class);
			startActivity(intent);

			break;

		default:
			break;
		}

	}

	private void showLogoutDialog() {
		// The label text set from the stored tel decides the path: "未登录" goes straight to login,
		// anything else asks for confirmation.
		if (tvLogout.getText().toString().trim().equals("未登录")) {
			intent.setClass(this, V_LoginActivity.class);
			startActivity(intent);
		} else {
			new AlertDialog.Builder(this).setTitle("提示:").setMessage("是否注销?")
					.setPositiveButton("是", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// The progress dialog opened here is closed by handler once
							// UserLogoutThread replies.
							startPd("操作提示", "正在退出账号...");
							V_SettingActivity.this.stopService();
							logout();

						}
					}).setNegativeButton("否", null).create().show();
		}
	}

	@Override
	protected void logout() {
		// Builds url_UserLogout?actid=SHIYING&cid=<stored cid>&vkey=<Helper.vkeyBack(actid, cid)>.
		// vkey is computed from the same actid and cid that are sent.
		String actid = "SHIYING";
		String cid = Helper.getFromSP(this, "userinfo", "cid");

		String vkey = Helper.vkeyBack(actid, cid);
		String url = Url.url_UserLogout + "?actid=" + actid + "&cid=" + cid
				+ "&vkey=" + vkey;

		// The request runs on its own thread, and the result arrives only through handler.
		new UserLogoutThread(handler, url).start();

	}
}
