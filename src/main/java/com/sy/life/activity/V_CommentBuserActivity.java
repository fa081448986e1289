/*
 * Screen for posting a share, comment or check-in about a business, with a star rating, emoticon
 * tags and one cropped photo. onCreate reads the business and the mode from the bundle b and the
 * intent, wires the controls, and builds an emoticon grid that appends text tags to the input box.
 * The photo icon opens a dialog that starts the camera or the gallery, and onActivityResult sends
 * either result through startPhotoZoom to a 300x300 crop whose bitmap is kept in photo. Send
 * validates the text, shows progress and passes the fields and image to ShareWithPicThread
 * together with myHandler, which reports the outcome and closes the screen on success.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.sy.life.Thread.ShareWithPicThread;
import com.sy.life.dailog.CamreaDialog;
import com.sy.life.dailog.OnDialogListeren;
import com.sy.life.entity.Buserinfo;
import com.sy.life.help.Const;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.help.QE_ManageSD;
import com.sy.life.manager.CommentManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 发送分享、评论或签到
public class V_CommentBuserActivity extends V_BaseActivity {
	// 整块布局的背景层
	private RelativeLayout background;
	private ProgressDialog dialog = null;
	// 发送按钮
	private Button btnSend;
	// 取消按钮
	private Button btnCancel;
	// 基本信息
	private Buserinfo buserinfo;
	CommentManager commentManager = new CommentManager();
	/**
	 * Request codes for startActivityForResult; onActivityResult treats a result code equal to
	 * NONE (0, the platform's RESULT_CANCELED) as a cancel and ignores it.
	 */
	public static final int NONE = 0;
	public static final int PHOTOHRAPH = 1;// 拍照
	public static final int PHOTOZOOM = 2; // 缩放
	public static final int PHOTORESOULT = 3;// 结果
	public static final String IMAGE_UNSPECIFIED = "image/*";

	// 上传照片布局控件
	/** 照相布局 */
	// 说点什么吧输入框
	EditText contentEditText;
	public ImageView ivCamera;
	private ImageView ivPhotoShow;
	private TextView tvQiandao;
	public ImageView ivCameraShow;
	// 标题
	TextView tvTitle;
	AlertDialog ad;
	private String flagid;
	Map<String, File> mapFiles;
	String filePath;
	private ImageView ivSend;
	private Button photo_album;
	private Button photo_make;
	/** 照相布局结束 */

	int[] imgIds = new int[] { R.drawable.a001, R.drawable.a002,
			R.drawable.a003, R.drawable.a004, R.drawable.a005, R.drawable.a006,
			R.drawable.a007, R.drawable.a008, R.drawable.a009, R.drawable.a010,
			R.drawable.a011, R.drawable.a012, R.drawable.a013, R.drawable.a014,
			R.drawable.a015, R.drawable.a016, R.drawable.a017, R.drawable.a018,
			R.drawable.a019, R.drawable.a020, R.drawable.a021, R.drawable.a022,
			R.drawable.a023, R.drawable.a024, R.drawable.a025, R.drawable.a026,
			R.drawable.a027, R.drawable.a028, R.drawable.a029, R.drawable.a030,
			R.drawable.a031, R.drawable.a032 };
	/**
	 * Text tags matched to imgIds by index, so both arrays must keep the same order and length (32
	 * entries each).
	 */
	String[] imgIdValues = new String[] { "[汗]", "[书呆子]", "[挤眼]", "[嘻嘻]",
			"[哈哈]", "[馋嘴]", "[酷]", "[悲伤]", "[哼]", "[生病]", "[吐]", "[汗]", "[可怜]",
			"[失望]", "[吃惊]", "[酷]", "[亲亲]", "[泪]", "[泪]", "[害羞]", "[闭嘴]",
			"[晕]", "[抓狂]", "[阴险]", "[忍]", "[花心]", "[可爱]", "[馋嘴]", "[睡觉]",
			"[衰]", "[怒]", "[呵呵]" };
	/**
	 * One map per grid cell, with key image holding a drawable id; filled by initExpressGrid.
	 */
	List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is inflated before super.onCreate runs, so the base class already has the
		// views.
		setContentView(R.layout.v_commentbuser);
		super.onCreate(savedInstanceState);
		buserinfo = (Buserinfo) b.getSerializable("buserinfo");
		pay = b.getString("pay");
		// With a pay extra present, the business comes from Global.buserinfo instead of the
		// serialized extra; sendWeiboWithPic also checks pay when choosing flagid.
		if (pay != null) {
			buserinfo = Global.buserinfo;
		}
		flagid = b.getString("flagid");
		// Must run before the mode branch below, which uses tvQiandao assigned there.
		findViewById();
		dialog = new ProgressDialog(this);
		dialog.setTitle("操作提示");
		dialog.setMessage("正在发布信息,请稍候...");
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		ivCameraShow = (ImageView) findViewById(R.id.ivCameraShow);
		contentEditText = (EditText) findViewById(R.id.contentEditText);
		camreaDialog = new CamreaDialog(V_CommentBuserActivity.this,
				R.style.CustomDialogStyle);
		camreaDialog.setCanceledOnTouchOutside(true);
		// Camera choice saves the shot to temp.jpg on external storage under code 1 (PHOTOHRAPH);
		// album choice picks from the gallery under code 2 (PHOTOZOOM); onActivityResult handles
		// both.
		OnDialogListeren onDialogListeren = new OnDialogListeren() {

			@Override
			public void setTextViewContent(Dialog arg0, View arg1) {

			}

			@Override
			public void OnClick(Dialog arg0, View arg1, int arg2, boolean arg3,
					Object arg4) {
				if (arg0 instanceof CamreaDialog) {
					camreaDialog.dismiss();
					switch (arg1.getId()) {
					case R.id.photo_make:
						Intent intent1 = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// 指定调用相机拍照后照片的储存路径
						intent1.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(Environment
										.getExternalStorageDirectory(),
										"temp.jpg")));
						startActivityForResult(intent1, 1);
						break;
					case R.id.photo_album:
						Intent intent2 = new Intent(Intent.ACTION_PICK, null);
						intent2.setDataAndType(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								"image/*");
						startActivityForResult(intent2, 2);
						break;
					case R.id.btnCancel:
						camreaDialog.dismiss();
						break;
					default:
						break;
					}
				}

			}

		};
		camreaDialog.setOnDialogListeren(onDialogListeren);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		// The share extra must be present, since flag.equals is called on it; a value other than
		// the three modes leaves the title and check-in line as the layout defines them.
		flag = intent.getStringExtra("share");
		System.out.println("flag-------------->" + flag);
		if (flag.equals("fenxiang")) {
			tvTitle.setText("分享");
			tvQiandao.setVisibility(View.GONE);
		} else if (flag.equals("pinglun")) {
			tvTitle.setText("评论");
			tvQiandao.setVisibility(View.GONE);

		} else if (flag.equals("qiandao")) {
			tvTitle.setText("签到");
			// Check-in mode shows a prefilled line containing the business name.
			tvQiandao.setText("我在" + buserinfo.getBusername() + "签到");
			tvQiandao.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Looks up the controls and routes clicks on photo, cancel, send and emoticon through
	 * myOnClickListener; grid must be assigned before initExpressGrid uses it.
	 */
	private void findViewById() {
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnSend = (Button) findViewById(R.id.btnSend);
		ivBiaoqing = (ImageView) findViewById(R.id.ivBiaoqing);
		ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
		ratingBar = (RatingBar) findViewById(R.id.ratingbarScore);

		ivPhoto.setOnClickListener(myOnClickListener);
		btnCancel.setOnClickListener(myOnClickListener);
		btnSend.setOnClickListener(myOnClickListener);
		ivBiaoqing.setOnClickListener(myOnClickListener);
		ivPhotoShow = (ImageView) findViewById(R.id.ivPhotoShow);
		tvQiandao = (TextView) findViewById(R.id.tvQiandao);
		grid = (GridView) this.findViewById(R.id.grid_smileShare);
		initExpressGrid();
	}

	private RatingBar ratingBar;
	CamreaDialog camreaDialog;

	/**
	 * Builds one cell per imgIds entry bound to R.id.image1; the grid starts hidden and ivBiaoqing
	 * toggles it using IsOpen.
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
					int position, long id) {

				Html.ImageGetter imageGetter = new Html.ImageGetter() {

					@Override
					public Drawable getDrawable(String source) {
						// source is the drawable id written as decimal text into the img tag below
						// and parsed back here.
						int id = Integer.parseInt(source);
						// 根据id从资源文件中获取图片对象
						Drawable d = getResources().getDrawable(id);

						d.setBounds(0, 0, d.getIntrinsicWidth(),
								d.getIntrinsicHeight());
						return d;
					}
				};

				Html.fromHtml("<img src='" + imgIds[position] + "'/>",
						imageGetter, null);

				// faceContent keeps the input box as HTML with only br and img tags left.
				faceContent = FilterHtml(Html.toHtml(contentEditText.getText()));

				CharSequence cc = Html.fromHtml("[" + imgIds[position] + "]",
						imageGetter, null);

				values += cc;

				// Tapping a cell appends the matching tag, e.g. position 4 adds [哈哈]; the grid
				// then hides and IsOpen resets so the next ivBiaoqing tap opens it again.
				contentEditText.getText().append(imgIdValues[position]);
				IsOpen = false;
				grid.setVisibility(View.GONE);
			}

		});
	}

	/**
	 * Removes every tag whose name does not start with br or img, then trims; e.g. "<p
	 * dir=ltr>hi<br></p>" becomes "hi<br>".
	 */
	public static String FilterHtml(String str) {

		str = str.replaceAll("<(?!br|img)[^>]+>", "").trim();// 去掉br和img以外的<>之间的东西

		return str;

	}

	/**
	 * Rejects only an empty box; whitespace alone counts as content here, unlike in validate.
	 */
	private boolean isChecked() {

		if (contentEditText.getText().toString().length() == 0) {
			Toast.makeText(V_CommentBuserActivity.this, "说点什么吧...",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/**
	 * Requires at least 5 characters after trimming; e.g. "  abcd " trims to 4 and gets the
	 * minimum-length toast. Length counts UTF-16 chars, so an emoticon tag such as [汗] counts as
	 * 3.
	 */
	private boolean validate() {

		if (contentEditText.getText().toString().trim().equals("")) {
			showToast("写点什么吧!");
		} else {
			if (contentEditText.getText().toString().trim().length() < 5) {
				showToast("签到或发表评论至少5个字");
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != NONE) {
			// The camera shot is read from the same temp.jpg path passed as EXTRA_OUTPUT rather
			// than from data, then sent on to the crop.
			if (requestCode == PHOTOHRAPH) {
				// 拍照的照片保存在根目录下
				File picture = new File(
						Environment.getExternalStorageDirectory()
								+ "/temp.jpg");
				System.out.println("拍照" + Uri.fromFile(picture));
				startPhotoZoom(Uri.fromFile(picture));
			}
			// Album and crop results carry their content in data.
			if (data != null) {

				if (requestCode == PHOTOZOOM) {

					System.out.println("相册" + data.getData());
					startPhotoZoom(data.getData());
				}
				// Because the crop asks for return-data, the bitmap arrives under extra key data;
				// it is kept in photo for upload, saved by Helper.saveSDCard and previewed in
				// ivPhotoShow.
				if (requestCode == PHOTORESOULT) {
					Bundle extras = data.getExtras();
					if (extras != null && extras.getParcelable("data") != null) {
						photo = extras.getParcelable("data");
						// 保存到sd卡上
						mapFiles = Helper.saveSDCard(photo);
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
						ivPhotoShow.setVisibility(View.VISIBLE);
						ivPhotoShow.setImageBitmap(photo);
						contentEditText.setFocusable(true);
					}
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Requests a 1:1 crop scaled to 300x300 pixels, returned inline under code PHOTORESOULT so
	 * onActivityResult stores it.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTORESOULT);
	}

	/**
	 * Tracks whether the emoticon grid is showing.
	 */
	private boolean IsOpen = false;
	String faceContent = "";
	String values = "";
	String comment = "";
	private ImageView ivBiaoqing;
	ImageView ivPhoto;

	/**
	 * Created with the activity and so bound to the main thread's looper; sendWeiboWithPic passes
	 * it to ShareWithPicThread.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Runs before any branch, so it runs for every message.
			dismissPd();
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 1:
				String message = bundle.getString("message");
				// Success is recognised only by this exact message text; any other text is shown
				// as it is.
				if (message.equals("分享完成！")) {
					if (flag.equals("fenxiang")) {
						showToast("分享成功!");
					} else if (flag.equals("pinglun")) {
						showToast("评论成功!");
					} else if (flag.equals("qiandao")) {
						showToast("签到成功!");
					}
					// Clears pay in the shared bundle and reattaches it to intent, the same step
					// cancel and back perform, and sets Const.isComment to 100 before finishing.
					b.putString("pay", null);
					intent.putExtras(b);
					Const.isComment = 100;
					finish();
				} else {
					showToast(message);
				}
				break;
			}
			if (dialog != null)
				dialog.dismiss();
			super.handleMessage(msg);
		}
	};
	Bitmap photo;
	String pay = null;
	String flag = "";

	/**
	 * Collects the post fields, signs them and starts the upload thread; the reply comes back to
	 * myHandler.
	 */
	public void sendWeiboWithPic() {

		String actid = "SHIYING";
		String cid = Helper.getFromSP(this, "userinfo", "cid");
		String bcid = buserinfo.getBcid();
		String bcuserid = buserinfo.getId();
		System.out.println("id-->" + bcuserid);
		// A missing business user id is sent as an empty string.
		if (Helper.isNull(bcuserid))
			bcuserid = "";
		String comment = contentEditText.getText().toString();
		// The rating is truncated to a whole star, e.g. 3.5 becomes 3.
		int star = (int) ratingBar.getRating();
		String commentflag = b.getString("c");
		String city = Helper.getFromSP(this, "cityinfo", "citynum");
		// This local flagid shadows the field and stays empty unless pay was set in onCreate.
		String flagid = "";
		if (pay != null) {
			flagid = Global.flagid_th;
		}
		// vkey is computed from the same values placed in params, so a change to any signed field
		// must be made in both places.
		String vkey = Helper.vkeyBack(actid, cid, bcid, bcuserid, flagid, star,
				commentflag, city);
		// Writes the current photo under the name catemain0.png; the returned file map is sent
		// with the post.
		Map<String, File> files = QE_ManageSD.writeBitmap("catemain0.png",
				photo);
		Map<String, String> params = new HashMap<String, String>();
		params.put("actid", actid);
		params.put("cid", cid);
		params.put("bcid", bcid);
		params.put("bcuserid", bcuserid);
		params.put("flagid", flagid);
		// The single-argument URLEncoder.encode uses the platform default charset.
		params.put("comment", URLEncoder.encode(comment));
		params.put("star", star + "");
		params.put("commentflag", commentflag + "");
		params.put("city", city);
		params.put("vkey", vkey);
		new ShareWithPicThread(myHandler, params, files).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	View.OnClickListener myOnClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			// The photo_make and photo_album cases use the same request codes (1 and 2) as the
			// camera dialog listener.
			switch (v.getId()) {
			case R.id.photo_make:
				// 获取照片
				camreaDialog.dismiss();
				Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// 指定调用相机拍照后照片的储存路径
				intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
						Environment.getExternalStorageDirectory(), "temp.jpg")));
				startActivityForResult(intent1, PHOTOHRAPH);
				break;
			case R.id.photo_album:
				camreaDialog.dismiss();
				Intent intent2 = new Intent(Intent.ACTION_PICK, null);
				intent2.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");

				startActivityForResult(intent2, PHOTOZOOM);
				break;

			case R.id.btnCancel:
				b.putString("pay", null);
				intent.putExtras(b);
				finish();
				break;
			case R.id.btnSend:
				// Only after validation passes: an analytics event is logged for the mode, the
				// progress dialog is shown, then the post is sent.
				if (validate()) {
					if (flag.equals("fenxiang")) {
						MobclickAgent.onEvent(V_CommentBuserActivity.this,
								"Event_5_8_1");
					} else if (flag.equals("pinglun")) {
						MobclickAgent.onEvent(V_CommentBuserActivity.this,
								"Event_5_9_2");
					} else if (flag.equals("qiandao")) {
						MobclickAgent.onEvent(V_CommentBuserActivity.this,
								"Event_5_7_1");
					}
					startPD();
					sendWeiboWithPic();
				}
				break;
			case R.id.ivPhoto:
				System.out.println("ppp--------->");
				camreaDialog.show();

				break;
			case R.id.ivBiaoqing:
				if (IsOpen == false) {
					grid.setVisibility(View.VISIBLE);
					IsOpen = true;
				} else {
					grid.setVisibility(View.GONE);
					IsOpen = false;
				}
				break;

			default:
				break;
			}
		}
	};

	private GridView grid;

	/**
	 * Back clears pay as cancel does, finishes with a closing animation, and returns true so the
	 * default back handling does not also run.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			b.putString("pay", null);
			intent.putExtras(b);
			finish();
			overridePendingTransition(0, R.anim.translate_cancel_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
