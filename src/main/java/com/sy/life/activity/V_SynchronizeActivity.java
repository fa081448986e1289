/*
 * Shows and changes the bindings of the logged-in account to four sharing partners, coded "4",
 * "3", "2" and "1". When logged in, each resume or pause requests the bind status on a background
 * thread. The reply (message 0) stores the comma-separated `shareid` in preferences, parses it
 * into `arrayList`, attaches the click listeners and updates the labels. Tapping a bound label
 * asks to unbind and sends an unbind request; message 1 removes that code. Tapping an unbound one
 * opens `V_Syncronize_Authorize` with the code as "weibo". Listeners are attached only after the
 * first status reply, so `arrayList` exists before `onClick` reads it.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sy.life.R;
import com.sy.life.Thread.GetParnterBindStatusThread;
import com.sy.life.Thread.UnBindThread;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;

import java.util.ArrayList;

public class V_SynchronizeActivity extends V_BaseActivity {

	TextView tvSina;
	TextView tvTengxun;
	TextView tvKaixin;
	TextView tvRenren;
	String shareid;
	Button btnSkip;
	ArrayList<String> arrayList;
	/**
	 * Holds the code chosen in the unbind dialog until the unbind reply is handled.
	 */
	String jiebang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.synchronize);
		super.onCreate(savedInstanceState);

		findViewById();
	}

	/**
	 * Each label is set from list membership. Example: "4,1" marks the first and fourth labels
	 * "已同步" and the other two "未同步".
	 */
	protected void setStatusText(ArrayList<String> arrayList) {
		if (arrayList.contains("4")) {
			tvSina.setText("已同步");
		} else {
			tvSina.setText("未同步");
		}

		if (arrayList.contains("3")) {
			tvTengxun.setText("已同步");
		} else {
			tvTengxun.setText("未同步");
		}

		if (arrayList.contains("2")) {
			tvKaixin.setText("已同步");
		} else {
			tvKaixin.setText("未同步");
		}

		if (arrayList.contains("1")) {
			tvRenren.setText("已同步");
		} else {
			tvRenren.setText("未同步");
		}
	}

	private void findViewById() {
		tvSina = (TextView) this.findViewById(R.id.tvSina);
		tvTengxun = (TextView) this.findViewById(R.id.tvTengxun);
		tvKaixin = (TextView) this.findViewById(R.id.tvKaixin);
		tvRenren = (TextView) this.findViewById(R.id.tvRenren);
		btnSkip = (Button) this.findViewById(R.id.btnSkip);
		// In "synsetting" mode the skip button is hidden.
		if (Global.syntype.equals("synsetting")) {
			btnSkip.setVisibility(View.GONE);
		}

	}

	private void setOnClickListener() {
		tvSina.setOnClickListener(this);
		tvTengxun.setOnClickListener(this);
		tvKaixin.setOnClickListener(this);
		tvRenren.setOnClickListener(this);
		btnSkip.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		System.out.println("onResume");
		super.onResume();
		System.out.println("islogin-->" + isLogin());
		if (isLogin()) {
			checkBindingStatus();
		}
	}

	@Override
	protected void onPause() {
		System.out.println("onResume");
		super.onPause();
		System.out.println("islogin-->" + isLogin());
		if (isLogin()) {
			checkBindingStatus();
		}
	}

	private void checkBindingStatus() {
		String actid = "SHIYING";
		String cid = Helper.getFromSP(this, "userinfo", "cid");
		String vkey = Helper.vkeyBack(actid, cid);
		// The bind-status vkey is derived from `actid` and `cid` only. The unbind request also
		// includes `shareid`.
		String url = Url.url_GetParnterBindStatus + "?actid=" + actid + "&cid=" + cid + "&vkey=" + vkey;
		new GetParnterBindStatusThread(handler, url).start();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply closes the progress dialog that `startPD` opened in the unbind
			// confirmation.
			dismissPd();
			super.handleMessage(msg);
			Bundle b = msg.getData();
			switch (msg.what) {

			case 0:
				// A non-empty `msg.obj` is shown as text. Parsing of `shareid` still goes on for
				// this message.
				if (!Helper.isNull((String) msg.obj)) {
					showToast(msg.obj.toString());
				}
				shareid = b.getString("shareid");

				// The raw comma-separated codes are saved under "userinfo"/"shareid" before being
				// split.
				Helper.saveToSP(V_SynchronizeActivity.this, "userinfo", "shareid", shareid);
				System.out.println("--->" + shareid);
				String[] dat = shareid.split(",");
				arrayList = new ArrayList<String>();
				for (int i = 0; i < dat.length; i++) {
					arrayList.add(dat[i]);
				}
				setOnClickListener();
				setStatusText(arrayList);

				break;
			case 1:
				// For an unbind reply, a non-empty `msg.obj` means failure. An empty one means
				// success, and the code saved in `jiebang` is then removed from the list and its
				// label reset.
				if (!Helper.isNull((String) msg.obj)) {
					showToast(msg.obj.toString());
				} else {

					showToast("解绑成功!");

					if (jiebang.equals("4")) {
						arrayList.remove("4");

						tvSina.setText("未同步");
					} else if (jiebang.equals("3")) {
						arrayList.remove("3");

						tvTengxun.setText("未同步");
					} else if (jiebang.equals("2")) {
						arrayList.remove("2");

						tvKaixin.setText("未同步");
					} else if (jiebang.equals("1")) {
						arrayList.remove("1");

						tvRenren.setText("未同步");
					}
				}
				break;

			}
		}
	};

	/**
	 * Each label either offers to unbind (code in list) or opens authorisation for that code.
	 */
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tvSina:

			if (arrayList.contains("4")) {
				showAlertDialog("4");
			} else {
				intent.setClass(this, V_Syncronize_Authorize.class);
				intent.putExtra("weibo", "4");
				startActivity(intent);
			}

			break;
		case R.id.tvTengxun:
			if (arrayList.contains("3")) {
				showAlertDialog("3");
			} else {
				intent.setClass(this, V_Syncronize_Authorize.class);
				intent.putExtra("weibo", "3");
				startActivity(intent);
			}

			break;
		case R.id.tvKaixin:
			if (arrayList.contains("2")) {
				showAlertDialog("2");
			} else {
				intent.setClass(this, V_Syncronize_Authorize.class);
				intent.putExtra("weibo", "2");
				startActivity(intent);
			}

			break;
		case R.id.tvRenren:
			if (arrayList.contains("1")) {
				showAlertDialog("1");
			} else {
				intent.setClass(this, V_Syncronize_Authorize.class);
				intent.putExtra("weibo", "1");
				startActivity(intent);
			}
			break;
		case R.id.btnSkip:

			// In "syncomment" mode skip just closes this screen; otherwise it opens
			// `V_MyCenterActivity` first.
			if (Global.syntype.equals("syncomment")) {

				finish();
			} else {
				intent.setClass(this, V_MyCenterActivity.class);
				startActivity(intent);
				finish();
			}

			break;
		}
	}

	private void showAlertDialog(final String string) {
		// The code is stored in `jiebang` because the unbind reply carries no code; the handler
		// reads it when the reply arrives.
		jiebang = string;
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示:").setMessage("是否解绑?")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						startPD();
						String actid = "SHIYING";
						String cid = Helper.getFromSP(V_SynchronizeActivity.this, "userinfo", "cid");
						String shareid = string;
						String vkey = Helper.vkeyBack(actid, cid, shareid);

						String url = Url.url_UnBind + "?actid=" + actid + "&cid=" + cid + "&shareid=" + shareid + "&vkey=" + vkey;

						new UnBindThread(handler, url).start();
					}
				}).setNegativeButton("否", null).create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}
}
