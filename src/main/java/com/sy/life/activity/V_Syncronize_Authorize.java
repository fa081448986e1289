/*
 * Collects account and password for the one sharing partner given by the "weibo" extra ("4" to
 * "1"), with the hint text chosen by code. The credentials are sent on a background thread, and
 * the screen closes on success.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sy.life.R;
import com.sy.life.Thread.ShareSyncThread;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;

import java.net.URLEncoder;

public class V_Syncronize_Authorize extends V_BaseActivity {
	String weiboflag;
	Button btnSyn;
	EditText etAccount;
	EditText etPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.authorize);
		super.onCreate(savedInstanceState);

		// `weiboflag` is used both for the hint text and as the `shareid` parameter.
		weiboflag = intent.getStringExtra("weibo");
		findViewById();
		if (weiboflag.equals("4")) {
			etAccount.setHint("输入新浪账号");
		} else if (weiboflag.equals("3")) {
			etAccount.setHint("输入腾讯账号");
		} else if (weiboflag.equals("2")) {
			etAccount.setHint("输入开心网账号");
		} else if (weiboflag.equals("1")) {
			etAccount.setHint("输入人人网账号");
		}

	}

	private void findViewById() {
		btnSyn = (Button) this.findViewById(R.id.btnSyn);
		btnSyn.setOnClickListener(this);
		etAccount = (EditText) this.findViewById(R.id.etAccount);
		etPassword = (EditText) this.findViewById(R.id.etPassword);
	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnSyn:
			startPD();
			String actid = "SHIYING";
			String cid = getUserInfoCid();
			String shareid = weiboflag;
			String username = etAccount.getText().toString().trim();
			String password = etPassword.getText().toString().trim();
			// The vkey covers `actid`, `cid`, `shareid` and password, but not the username.
			String vkey = Helper.vkeyBack(actid, cid, shareid, password);

			// Username and password are URL-encoded so characters such as "&" or spaces cannot
			// break the query. The one-argument encode uses the platform default charset.
			String url = Url.url_ShareSync + "?actid=" + actid + "&cid=" + cid + "&shareid=" + shareid + "&username="
					+ URLEncoder.encode(username) + "&password=" + URLEncoder.encode(password) + "&vkey=" + vkey;

			new ShareSyncThread(handler, url).start();
			break;
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissPd();
			super.handleMessage(msg);
			Bundle b = msg.getData();
			switch (msg.what) {
			case 0:
				// A non-empty `msg.obj` is error text, and the screen stays open for another try.
				// An empty one means success and the screen closes, returning to a screen whose
				// `onResume` requests the bind status again.
				if (!Helper.isNull((String) msg.obj)) {
					showToast(msg.obj.toString());
				} else {
					showToast("绑定成功!");
					finish();
				}

				break;
			}
		}
	};

}
