/*
 * Comment screen for the item whose id arrives under the "mid" key, where the user types text, can
 * insert face tags from a 32-cell picker grid, and sends the text on a background thread. onCreate
 * wires the views and builds the grid. A send click runs validate, which stores the trimmed text
 * in comment; commentWeibo then encodes that text into a request URL. It starts WeiboCommentThread
 * with myHandler, which dismisses progress, shows a toast and closes the screen when the message's
 * what is 1.
 */
package com.sy.life.activity;

import android.annotation.SuppressLint;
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

import com.sy.life.R;
import com.sy.life.Thread.WeiboCommentThread;
import com.sy.life.dailog.CamreaDialog;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 匿名分享评论
 */
@SuppressLint("HandlerLeak")
public class V_CommentActivity extends V_BaseActivity {
	private Button btnCancel, btnSend;
	private ProgressDialog dialog = null;
	Intent intent = new Intent();
	private ImageView ivBiaoqing;
	private GridView grid;
	CamreaDialog camreaDialog;
	private RelativeLayout background;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs, and the views are looked up afterwards.
		setContentView(R.layout.v_comment);
		super.onCreate(savedInstanceState);
		findViewById();
		dialog = new ProgressDialog(this);
		dialog.setTitle("操作提示");
		dialog.setMessage("正在发布信息,请稍候...");
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		contentEditText = (EditText) findViewById(R.id.contentEditText);
		mid = b.getString("mid");
	}

	AlertDialog ad;

	EditText contentEditText;
	Bitmap photo;
	String filePath;
	String mid;

	/**
	 * Wires the buttons and the face grid; grid must be assigned before initExpressGrid, which
	 * sets its adapter and hides it.
	 */
	private void findViewById() {

		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnSend = (Button) findViewById(R.id.btnSend);
		ivBiaoqing = (ImageView) findViewById(R.id.ivBiaoqing);
		grid = ((GridView) findViewById(R.id.grid_smileShare));
		initExpressGrid();

		btnCancel.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		ivBiaoqing.setOnClickListener(this);

	}

	/**
	 * Created on the UI thread while the activity is built, so handleMessage runs there. The what
	 * value 0 shows msg.obj as a String; 1 reports success and closes the screen. Any other value
	 * only clears the progress indicators.
	 */
	Handler myHandler = new Handler() {
		// 重写消息处理函数
		public void handleMessage(Message msg) {
			// 判断发送的消息
			msg.getData();
			dismissPd();
			switch (msg.what) {

			case 0:
				showToast((String) msg.obj);
				break;

			case 1:
				showToast("评论成功!");
				V_CommentActivity.this.finish();
				break;
			}
			if (dialog != null) {
				dialog.dismiss();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * imgIds and imgIdValues are parallel arrays of 32 entries each, indexed by the same grid
	 * position; some tags repeat, for example "[汗]" at 0 and 11.
	 */
	int[] imgIds = { R.drawable.a001, R.drawable.a002, R.drawable.a003,
			R.drawable.a004, R.drawable.a005, R.drawable.a006,
			R.drawable.a007, R.drawable.a008, R.drawable.a009,
			R.drawable.a010, R.drawable.a011, R.drawable.a012,
			R.drawable.a013, R.drawable.a014, R.drawable.a015,
			R.drawable.a016, R.drawable.a017, R.drawable.a018,
			R.drawable.a019, R.drawable.a020, R.drawable.a021,
			R.drawable.a022, R.drawable.a023, R.drawable.a024,
			R.drawable.a025, R.drawable.a026, R.drawable.a027,
			R.drawable.a028, R.drawable.a029, R.drawable.a030,
			R.drawable.a031, R.drawable.a032, };
	String[] imgIdValues = { "[汗]", "[书呆子]", "[挤眼]", "[嘻嘻]", "[哈哈]",
			"[馋嘴]", "[酷]", "[悲伤]", "[哼]", "[生病]", "[吐]", "[汗]", "[可怜]",
			"[失望]", "[吃惊]", "[酷]", "[亲亲]", "[泪]", "[泪]", "[害羞]",
			"[闭嘴]", "[晕]", "[抓狂]", "[阴险]", "[忍]", "[花心]", "[可爱]",
			"[馋嘴]", "[睡觉]", "[衰]", "[怒]", "[呵呵]" };
	List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

	private boolean IsOpen = false;
	String faceContent = "";
	String values = "";

	/**
	 * One map per image under key "image" feeds the SimpleAdapter, which binds it to R.id.image1
	 * in each cell.
	 */
	private void initExpressGrid() {
		for (int i = 0; i < imgIds.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", imgIds[i]);
			listItems.add(listItem);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
				R.layout.cell, new String[] { "image" },
				new int[] { R.id.image1 });
		grid.setAdapter(simpleAdapter);
		grid.setVisibility(View.GONE);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				Html.ImageGetter imageGetter = new Html.ImageGetter() {
					@Override
					public Drawable getDrawable(String source) {
						int id;
						id = Integer.parseInt(source);
						Drawable d = getResources().getDrawable(id);
						d.setBounds(0, 0, d.getIntrinsicWidth(),
								d.getIntrinsicHeight());
						return d;
					}
				};
				Html.fromHtml("<img src='"
						+ imgIds[position] + "'/>", imageGetter, null);
				// faceContent keeps only br and img tags from the box's current text as HTML.
				faceContent = FilterHtml(Html.toHtml(contentEditText.getText()));
				CharSequence cc = Html.fromHtml("[" + imgIds[position] + "]",
						imageGetter, null);
				// The text inside brackets holds no img tag, so the image getter is not called and
				// cc is plain text.
				values += cc;

				// Only the tag text reaches the box, so picking the first cell appends "[汗]", and
				// that text is what validate later sends.
				contentEditText.getText().append(imgIdValues[position]);
				System.out.println(comment);
				IsOpen = false;
				grid.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Removes every tag whose name does not start with br or img, then trims. For example, "<p
	 * dir=\"ltr\">hi<br></p>" becomes "hi<br>". Closing tags begin with "/", so "</p>" is removed
	 * as well.
	 */
	public static String FilterHtml(String str) {

		str = str.replaceAll("<(?!br|img)[^>]+>", "");

		return str.trim(); // 去空格
	}

	String comment = "";

	private boolean isChecked() {
		boolean flag = true;
		// Tests the raw length without trimming, so text made only of spaces passes here, unlike
		// in validate.
		if (contentEditText.getText().toString().length() == 0) {
			Toast.makeText(V_CommentActivity.this, "说点什么吧...",
					Toast.LENGTH_SHORT).show();
			flag = false;
		}
		return flag;
	}

	Map<String, File> mapFiles;
	Button btnShare;
	public static final int NONE = 0;
	public static final int PHOTOHRAPH = 1;// 拍照
	public static final int PHOTOZOOM = 2; // 缩放
	public static final int PHOTORESOULT = 3;// 结果
	public static final String IMAGE_UNSPECIFIED = "image/*";
	public ImageView ivCameraShow;
	public ImageView ivCamera;

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnCancel:
			finish();
			overridePendingTransition(0, R.anim.translate_cancel_out);
			break;
		// validate must run first because it fills the comment field that commentWeibo reads.
		case R.id.btnSend:
			if (validate()) {
				startPD();
				commentWeibo();
			}
			break;
		// IsOpen tracks whether the picker is shown; picking a face also resets it and hides the
		// grid.
		case R.id.ivBiaoqing:
			if (!IsOpen) {
				grid.setVisibility(1);
				IsOpen = true;
			} else {
				grid.setVisibility(View.GONE);
				IsOpen = false;
			}
		}
	}

	private boolean validate() {
		boolean flag = true;
		// Trimming first means text made only of spaces is judged by Helper.isNull as empty input.
		comment = contentEditText.getText().toString().trim();
		if (Helper.isNull(comment)) {
			showToast("写点什么吧!");
			flag = false;
		}
		return flag;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed with the same exit animation as the cancel button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.translate_cancel_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	List<String> list = new ArrayList<String>();

	/**
	 * 评论微博
	 */
	@SuppressWarnings("deprecation")
	private void commentWeibo() {

		// vkey
		String actid = "SHIYING";
		String cid = getUserInfoCid();
		String vkey = Helper.vkeyBack(actid, cid, mid);
		// The one-argument encode uses the platform default charset. For example, "hi there"
		// becomes "hi+there". This local hides the comment field.
		String comment = URLEncoder.encode(this.comment);

		// Only the comment is URL-encoded; actid, cid, mid and vkey are added to the query string
		// as they are.
		String urlPath = Url.url_WeiboComment + "?" + "actid=" + actid + "&"
				+ "cid=" + cid + "&" + "mid=" + mid + "&" + "comment="
				+ comment + "&" + "vkey=" + vkey;

		new WeiboCommentThread(myHandler, urlPath).start();
	}

}
