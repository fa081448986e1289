/*
 * Base for the older screens. onCreate copies the launch intent's extras into a reusable intent
 * and a Bundle b that is never null, and subclasses read from them and pass them on. The helpers
 * read or write the SharedPreferences groups "userinfo", "cityinfo" and "first" through Helper,
 * and login state is simply whether a stored name exists. checkOnlyStatusInHome starts a thread
 * whose reply reaches loginInfoHandler, which logs the user out when the server reports a
 * different phone ID.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.MapActivity;
import com.sy.life.Thread.GetMobileLoginInfoThread;
import com.sy.life.activity.receiverservice.PollingService;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;
import com.sy.life.manager.BaseActivityManager;
import com.sy.life.util.UpgradeChecker;

import java.util.Arrays;

/**
 * 旧版界面的基类：带着启动参数的 intent 与 b、进度框、提示、登录信息（userinfo）与首次使用标记
 */
public class V_BaseActivity extends MapActivity implements View.OnClickListener {

	protected Intent intent;
	protected Bundle b;
	protected Context mContext;
	protected BaseActivityManager baseActivityManager = new BaseActivityManager();
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		// A fresh Intent holding a copy of the launch extras; subclasses reuse it with setClass,
		// so the same extras travel on to the next screen.
		this.intent = new Intent();
		this.intent.putExtras(getIntent());
		this.b = this.intent.getExtras();
		// getExtras returns null when the launch intent had no extras; an empty Bundle lets
		// subclasses call b.getString and put values without null checks.
		if (this.b == null) {
			this.b = new Bundle();
		}
	}

	@Override
	public void onClick(View v) {
	}

	protected void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	protected void startPD() {
		startPd("操作提示", "正在加载,请稍候...");
	}

	protected void startPd(String title, String message) {
		// Dismissing first means a second call replaces the dialog instead of stacking another on
		// top of it.
		dismissPd();
		// The last two arguments make the dialog indeterminate and cancelable, so the back key can
		// close it.
		this.pd = ProgressDialog.show(this, title, message, true, true);
	}

	protected void dismissPd() {
		if (this.pd != null && this.pd.isShowing()) {
			this.pd.dismiss();
		}
	}

	protected boolean isLogin() {
		// logout deletes the whole "userinfo" group, which turns this back to false.
		return Helper.getFromSP(this, "userinfo", "name") != null;
	}

	protected String getUserInfoCid() {
		return Helper.getFromSP(this, "userinfo", "cid");
	}

	protected String getUserInfoTel() {
		return Helper.getFromSP(this, "userinfo", "tel");
	}

	protected String getUserInfoPassword() {
		return Helper.getFromSP(this, "userinfo", "pass");
	}

	protected String getCityNum() {
		return Helper.getFromSP(this, "cityinfo", "citynum");
	}

	/** shareid 为已绑定的平台号，逗号分隔：4 新浪，3 腾讯，2 开心，1 人人 */
	private boolean hasBind(String partner) {
		String shareid = Helper.getFromSP(this, "userinfo", "shareid");
		// Each comma-separated entry must match exactly: "4,2" contains "2", but "14" does not
		// contain "4".
		return shareid != null && Arrays.asList(shareid.split(",")).contains(partner);
	}

	protected boolean hasBindSina() {
		return hasBind("4");
	}

	protected boolean hasBindKaiXin() {
		return hasBind("2");
	}

	protected void gotoLoginActivity() {
		this.intent.setClass(this, V_LoginActivity.class);
		startActivity(this.intent);
	}

	protected boolean isFirstTimeOpen() {
		// Each "first" flag is absent until its setDoHas… partner stores "1", so it reads true
		// only until that method has run once.
		return Helper.getFromSP(this, "first", "open") == null;
	}

	protected void setDoHasOpened() {
		Helper.saveToSP(this, "first", "open", "1");
	}

	protected boolean isFirstTimeLogin() {
		return Helper.getFromSP(this, "first", "login") == null;
	}

	protected void setDoHasLogined() {
		Helper.saveToSP(this, "first", "login", "1");
	}

	protected boolean isFirstTimeNFC() {
		return Helper.getFromSP(this, "first", "nfc") == null;
	}

	protected void setDoHasNFC() {
		Helper.saveToSP(this, "first", "nfc", "1");
	}

	/** 登录后轮询兑换通知 */
	protected void startService() {
		startService(new Intent(this, PollingService.class));
	}

	protected void stopService() {
		stopService(new Intent(this, PollingService.class));
	}

	protected void logout() {
		stopService();
		// Only the "userinfo" group is removed; the "first" flags and the stored city survive a
		// logout.
		Helper.deleteToSP(this, "userinfo");
	}

	protected void getVersionInfo() {
		new UpgradeChecker(this, false).checkForUpdate();
	}

	/** 账号最近一次登录的手机码不是本机时，本机的登录信息作废 */
	protected void checkOnlyStatusInHome() {
		String actid = "SHIYING";
		String cid = getUserInfoCid();
		// vkey is computed by Helper from the same actid and cid that are sent in the query.
		String url = Url.url_GetMobileLoginInfo + "?actid=" + actid + "&cid=" + cid + "&vkey=" + Helper.vkeyBack(actid, cid);
		new GetMobileLoginInfoThread(this.loginInfoHandler, url).start();
	}

	private final Handler loginInfoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String flag = msg.getData().getString("flag");
			// Logs out only when all of these hold: what is 2, flag is non-empty and differs from
			// this phone's ID, and a user is still logged in. The server's text in msg.obj is
			// shown when present, otherwise a default notice.
			if (msg.what == 2 && !Helper.isNull(flag) && !flag.equals(Helper.getPhoneID(V_BaseActivity.this)) && isLogin()) {
				logout();
				showToast(Helper.isNull((String) msg.obj) ? "您的账号已在其他手机登录" : (String) msg.obj);
			}
		}
	};
}
