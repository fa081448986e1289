/*
 * Composes a share of a post's latest update to the user's linked Sina Weibo and/or Kaixin
 * accounts. onCreate reads mid, bcname and content from the bundle b and pre-fills the text.
 * onResume sets the two channel toggles from the current binding state. An emoticon grid appends
 * bracket codes to the text. Send needs a logged-in user and a passing validate; then commentWeibo
 * builds a URL whose type comes from getType and starts DynamicSharingThread. Its reply goes to
 * handler, which shows a toast and closes the screen on success.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.sy.life.Thread.DynamicSharingThread;
import com.sy.life.dailog.CamreaDialog;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V_ShareActivity extends V_BaseActivity {

	public static final String IMAGE_UNSPECIFIED = "image/*";
	public static final int NONE = 0;
	public static final int PHOTOHRAPH = 1;
	public static final int PHOTOZOOM = 2;
	public static final int PHOTORESOULT = 3;
	Bitmap photo;
	public ImageView ivCamera, ivCameraShow;
	String filePath;
	CamreaDialog camreaDialog;
	AlertDialog ad;
	Button btnShare;
	EditText contentEditText;
	Map<String, File> mapFiles;
	private String mid;
	private String content;
	private String bcname;
	private Button btnCancel, btnSend;
	private ProgressDialog dialog = null;
	private ImageView ivBiaoqing, ivSina, ivKaixin;
	private RelativeLayout background;
	Intent intent = new Intent();
	// grid对象
	private GridView grid;
	// 表情数组
	int imgIds[] = { R.drawable.a001, R.drawable.a002, R.drawable.a003,
			R.drawable.a004, R.drawable.a005, R.drawable.a006,
			R.drawable.a007, R.drawable.a008, R.drawable.a009, R.drawable.a010,
			R.drawable.a011, R.drawable.a012, R.drawable.a013, R.drawable.a014,
			R.drawable.a015, R.drawable.a016, R.drawable.a017, R.drawable.a018,
			R.drawable.a019, R.drawable.a020, R.drawable.a021, R.drawable.a022,
			R.drawable.a023, R.drawable.a024, R.drawable.a025, R.drawable.a026,
			R.drawable.a027, R.drawable.a028, R.drawable.a029, R.drawable.a030,
			R.drawable.a031, R.drawable.a032 };

	// 表情Value
	String imgIdValues[] = { "[汗]", "[书呆子]", "[挤眼]", "[嘻嘻]", "[哈哈]",
			"[馋嘴]", "[酷]", "[悲伤]", "[哼]", "[生病]", "[吐]", "[汗]", "[可怜]",
			"[失望]", "[吃惊]", "[酷]", "[亲亲]", "[泪]", "[泪]", "[害羞]", "[闭嘴]",
			"[晕]", "[抓狂]", "[阴险]", "[忍]", "[花心]", "[可爱]", "[馋嘴]",
			"[睡觉]", "[衰]", "[怒]", "[呵呵]"

	};

	// grid要填充的内容
	List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

	// 表情开关
	private boolean IsOpen = false;

	/**
	 * Per-send channel switches read by getType and validate. setflag resets them to the binding
	 * state, and icon taps flip them only while that channel is bound.
	 */
	boolean hasBindSina, hasBindKaixin;

	String faceContent = "";
	String values = "";

	@Override
	/** 页面创建方法 */
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.v_share);
		super.onCreate(savedInstanceState);
		findViewById();

		dialog = new ProgressDialog(V_ShareActivity.this);
		dialog.setTitle("操作提示");
		dialog.setMessage("正在发布信息,请稍候...");
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		contentEditText = (EditText) findViewById(R.id.contentEditText);
		// mid is later sent as pid; bcname and content only build the pre-filled text.
		mid = b.getString("mid");
		bcname = b.getString("bcname");
		content = b.getString("content");
		setText(contentEditText);

	}

	private void setText(EditText contentEditText2) {
		// With bcname "A" and content "B" this gives "我分享#A#，最新动态：B"; Java string concatenation
		// turns a null value into the text "null".
		String c = "我分享#" + bcname + "#，最新动态：" + content;
		contentEditText2.setText(c);
	}

	private void findViewById() {
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnSend = (Button) findViewById(R.id.btnSend);
		ivBiaoqing = (ImageView) findViewById(R.id.ivBiaoqing);

		grid = (GridView) findViewById(R.id.grid_smileShare);
		initExpressGrid();

		ivSina = (ImageView) findViewById(R.id.ivSina);
		ivKaixin = (ImageView) findViewById(R.id.ivKaixin);
		btnCancel.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		ivBiaoqing.setOnClickListener(this);
		ivSina.setOnClickListener(this);
		ivKaixin.setOnClickListener(this);

	}

	private void setflag() {
		// 恢复绑定状态
		if (hasBindSina()) {
			hasBindSina = true;
			ivSina.setImageResource(R.drawable.on);

		} else {
			hasBindSina = false;
			ivSina.setImageResource(R.drawable.off);
		}
		if (hasBindKaiXin()) {
			hasBindKaixin = true;
			ivKaixin.setImageResource(R.drawable.on);
		} else {
			hasBindKaixin = false;
			ivKaixin.setImageResource(R.drawable.off);

		}
	}

	@Override
	protected void onResume() {
		// Refreshing here also picks up a binding just made on the sync screen that the channel
		// icons open.
		super.onResume();
		// 根据微博同步存储设置背景
		setflag();

	}

	/**
	 * 初始化表情
	 */
	private void initExpressGrid() {
		// 给listItems填充内容
		for (int i = 0; i < imgIds.length; i++) {
			// One map per icon under key "image", which SimpleAdapter binds to R.id.image1. The
			// grid starts hidden until the emoticon button is tapped.
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", imgIds[i]);
			listItems.add(listItem);
		}

		SimpleAdapter simpleAdapter = new SimpleAdapter(V_ShareActivity.this,
				listItems, R.layout.cell, new String[] { "image" },
				new int[] { R.id.image1 });
		grid.setAdapter(simpleAdapter);
		grid.setVisibility(View.GONE);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Html.ImageGetter imgGetter = new Html.ImageGetter() {
					@Override
					public Drawable getDrawable(String source) {
						// The img source is the drawable resource id as a decimal string, so it is
						// parsed back into an int.
						int id = Integer.parseInt(source);
						Drawable d = getResources().getDrawable(id);
						d.setBounds(0, 0, d.getIntrinsicWidth(),
								d.getIntrinsicHeight());
						return d;
					}
				};

				String imgHtml = "<img src='" + imgIds[position] + "'/>";

				CharSequence cs = Html.fromHtml(imgHtml, imgGetter, null);
				faceContent = FilterHtml(Html.toHtml(contentEditText.getText()));
				CharSequence cc = Html.fromHtml("[" + imgIds[position] + "]",
						imgGetter, null);

				values += cc;

				// imgIds and imgIdValues are parallel 32-entry arrays, and only the text code at
				// the tapped position goes into the text box. For example, position 4 appends
				// "[哈哈]".
				contentEditText.getText().append(imgIdValues[position]);

				System.out.println(comment);
				// Closing the grid after a pick resets IsOpen, so the next emoticon tap opens it
				// again.
				IsOpen = false;
				grid.setVisibility(View.GONE);
			}
		});
	}

	public static String FilterHtml(String str) {
		// Deletes every tag whose name does not start with br or img, then trims. For example, "<p
		// dir=ltr>hi<img src='1'/></p>" becomes "hi<img src='1'/>".
		return str.replaceAll("<(?!br|img)[^>]+>", "").trim();
	}

	private boolean isChecked() {
		boolean ret = true;

		if (contentEditText.getText().toString().length() == 0) {
			Toast.makeText(this, "说点什么吧...", Toast.LENGTH_SHORT).show();
			ret = false;
		}

		return ret;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnCancel:
			// Closes with the same exit animation as the back key in onKeyDown.
			finish();
			overridePendingTransition(0, R.anim.translate_cancel_out);
			break;
		case R.id.btnSend:// 发送信息
			MobclickAgent.onEvent(this, "Event_3_9_2");
			if (!isLogin()) {
				intent.setClass(this, V_LoginActivity.class);
				startActivity(intent);
			} else {
				// validate must run first, because it stores the trimmed text in comment and
				// commentWeibo sends that field.
				if (validate()) {
					startPD();
					commentWeibo();
				}
			}
			break;
		case R.id.ivBiaoqing: // 表情显示
			if (!IsOpen) {
				grid.setVisibility(1);
				IsOpen = true;
			} else {
				grid.setVisibility(View.GONE);
				IsOpen = false;
			}
			break;
		case R.id.ivSina:
			// An unbound channel leads to login, or to the binding screen with b passed along. A
			// bound channel just flips its switch and its on/off icon.
			if (!hasBindSina()) {
				if (!isLogin()) {
					intent.setClass(this, V_LoginActivity.class);
					startActivity(intent);
				} else {// 跳转绑定页面
					Global.syntype = "syncomment";
					intent.putExtras(b);
					intent.setClass(this, V_SynchronizeActivity.class);
					startActivity(intent);
				}
			} else {
				if (hasBindSina()) {
					if (hasBindSina) {
						hasBindSina = false;
						ivSina.setImageResource(R.drawable.off);
					} else {
						hasBindSina = true;
						ivSina.setImageResource(R.drawable.on);
					}
				}
			}

			break;
		case R.id.ivKaixin:
			if (!hasBindKaiXin()) {
				if (!isLogin()) {
					intent.setClass(this, V_LoginActivity.class);
					startActivity(intent);
				} else {// 跳转绑定页面
					Global.syntype = "syncomment";
					intent.putExtras(b);
					intent.setClass(this, V_SynchronizeActivity.class);
					startActivity(intent);
				}
			} else {
				if (hasBindKaiXin()) {
					if (hasBindKaixin) {
						hasBindKaixin = false;
						ivKaixin.setImageResource(R.drawable.off);
					} else {
						hasBindKaixin = true;
						ivKaixin.setImageResource(R.drawable.on);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	private boolean validate() {
		boolean result = false;
		// Fails with a toast when the trimmed text is empty according to Helper.isNull, or when
		// both channel switches are off.
		comment = contentEditText.getText().toString().trim();
		if (Helper.isNull(comment)) {
			showToast("写点什么吧!");
		} else if (!hasBindKaixin && !hasBindSina) {
			showToast("您尚未选择任何的分享渠道");
		} else {
			result = true;
		}
		return result;
	}

	String comment = "";
	List<String> list = new ArrayList<String>();

	// 发布编辑操作
	Handler myHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			msg.getData();
			dismissPd();
			switch (msg.what) {
			case 0:
				showToast((String) msg.obj);

				break;
			case 1:
				showToast("评论成功!");
				break;
			}
			if (dialog != null) {
				dialog.dismiss();
			}
			super.handleMessage(msg);
		}
	};

	Handler handler = new Handler() {
		// Handles the DynamicSharingThread reply: what 0 shows msg.obj's text, and what 1 shows
		// success and closes the screen.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			dismissPd();
			switch (msg.what) {
			case 0:
				showToast(msg.obj.toString());
				break;
			case 1:
				showToast("分享成功!");
				finish();
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is consumed and leaves with the same animation as the cancel button; other keys go
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.translate_cancel_out);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	private void commentWeibo() {
		String actid = "SHIYING";
		String pid = mid;
		String cid = getUserInfoCid();
		// Only the text is URL-encoded, with the one-argument URLEncoder.encode that uses the
		// platform default charset. The other parameters are inserted as they are.
		String content = URLEncoder.encode(comment);// 打包编码
		String type = getType();
		String ptype = b.getString("ptype");
		// vkey is built from actid, pid, ptype, cid and type in that order, matching the values
		// placed in the query string.
		String vkey = Helper.vkeyBack(actid, pid, ptype, cid, type);
		// type：1 同步新浪微博，2 同步开心，1_2 同步新浪微博和开心
		String url = Url.url_DynamicSharing + "?" + "actid=" + actid + "&pid="
				+ pid + "&ptype=" + ptype + "&cid=" + cid + "&content="
				+ content + "&type=" + type + "&vkey=" + vkey;
		new DynamicSharingThread(handler, url).start();
	}

	private String getType() {
		String result = "";

		// Maps the switches to the request's type value: both on gives "1_2", only Sina gives "1",
		// only Kaixin gives "2", and neither gives "", which validate stops before sending.
		if (hasBindSina && hasBindKaixin) {
			result = "1_2";
		} else {
			if (hasBindSina) {
				result = "1";
			} else {
				if (hasBindKaixin) {
					result = "2";
				}
			}
		}
		return result;
	}
}
