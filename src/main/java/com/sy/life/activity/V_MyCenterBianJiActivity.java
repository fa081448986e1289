/*
 * Lets a signed-in user edit their nickname, sex and head picture, then submits the change.
 * onCreate pre-fills the form from the serialized Login extra. Tapping the head row opens a dialog
 * offering the camera or the gallery. Either result goes through the system crop activity, and the
 * cropped bitmap lands in photo. Save checks the nickname, builds the request map plus any image
 * file and runs UpdatePassThread. myHandler then reports the server's code and closes the screen
 * on success.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.sy.life.R;
import com.sy.life.Thread.UpdatePassThread;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.dailog.CamreaDialog;
import com.sy.life.dailog.OnDialogListeren;
import com.sy.life.entity.Login;
import com.sy.life.help.Helper;
import com.sy.life.help.QE_ManageSD;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的中心->编辑资料界面
 */
public class V_MyCenterBianJiActivity extends V_BaseActivity {
	RelativeLayout relativeLayoutChooseHead;
	ImageView ivHead;
	EditText editTextName;
	RadioGroup radioGroup;
	RadioButton radioBoy,radioGril;
	Button ButBack,ButSave;
	
	AlertDialog ad;
	CamreaDialog camreaDialog;
	/**
	 * Cropped head bitmap from the crop result; it stays null until a crop returns, and Save uses
	 * null to mean no image is uploaded.
	 */
	Bitmap photo = null;
	Map<String, File> mapFiles;
	/**
	 * Sex code: "1" for the boy button, "2" for the girl button, defaulting to "1". It is sent
	 * both as the sex parameter and as an input to vkey.
	 */
	String sex = "1";
	

	/* 图片类型 */
	public static final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * NONE is compared against resultCode; 0 equals Activity.RESULT_CANCELED, so a cancelled
	 * camera, gallery or crop returns early.
	 */
	public static final int NONE = 0;
	public static final int PHOTOHRAPH = 1;// 拍照
	public static final int PHOTOZOOM = 2; // 缩放
	public static final int PHOTORESOULT = 3;// 结果
	
	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.v_mycenter_bianji);
		super.onCreate(arg0);
		
		relativeLayoutChooseHead = (RelativeLayout) findViewById(R.id.relativeLayoutChooseHead);
		ivHead = (ImageView) findViewById(R.id.ivHead);
		editTextName = (EditText) findViewById(R.id.editTextName);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioBoy = (RadioButton) findViewById(R.id.radioBoy);
		radioGril = (RadioButton) findViewById(R.id.radioGril);
		ButBack = (Button) findViewById(R.id.ButBack);
		ButSave = (Button) findViewById(R.id.ButSave);
		
		if(null!=b.getSerializable("Login")){
			Login uLogin = (Login)b.getSerializable("Login");
			//呢称
			if(!Helper.isNull(uLogin.getNickname())){
				editTextName.setText(uLogin.getNickname());
			}
			
			//性别
			if(!Helper.isNull(uLogin.getSex())){
				// Any non-empty value other than "1" counts as female, e.g. "0" becomes sex "2"
				// with the girl button checked.
				if (uLogin.getSex().equals("1")) {
					sex = "1";
					radioBoy.setChecked(true);
				} else{
					sex = "2";
					radioGril.setChecked(true);
				}
			}
		}

		// Keeps sex in step with the radio buttons so Save sends the last choice rather than the
		// pre-filled one.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup listener, int checkedId) {
				switch (checkedId) {
				case R.id.radioBoy:
					V_MyCenterBianJiActivity.this.sex = "1";
					System.out.println("radioBoy----->"+sex);
					break;
				case R.id.radioGril:
					V_MyCenterBianJiActivity.this.sex = "2";
					System.out.println("radioGril----->"+sex);
					break;
				default:
					break;
				}
			}
		});
		
		//弹出对话框
		camreaDialog = new CamreaDialog(this, R.style.CustomDialogStyle);
		camreaDialog.setCanceledOnTouchOutside(true);

		OnDialogListeren onDialogListeren = new OnDialogListeren() {
			@Override
			public void setTextViewContent(Dialog dialog, View itemView) {
			}
			@Override
			public void OnClick(Dialog d, View v, int index, boolean selected, Object obj) {
				if (d instanceof CamreaDialog) {
					camreaDialog.dismiss();
					switch (v.getId()) {
					case R.id.photo_make:
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes the full image to temp.jpg at the external storage
						// root; onActivityResult rebuilds the same path, so the two names must
						// match.
						intent.putExtra(
								MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(Environment
										.getExternalStorageDirectory(),
										"temp.jpg")));
						startActivityForResult(intent, PHOTOHRAPH);
						break;
					case R.id.photo_album:

						Intent intent2 = new Intent(Intent.ACTION_PICK, null);

						intent2.setDataAndType(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								IMAGE_UNSPECIFIED);

						// The gallery returns the chosen image's content URI in the result
						// Intent's data, which PHOTOZOOM hands to the crop step.
						startActivityForResult(intent2, PHOTOZOOM);

						break;
					}
				}

			}

		};
		camreaDialog.setOnDialogListeren(onDialogListeren);
		
		relativeLayoutChooseHead.setOnClickListener(myOnclickListener);
		ButSave.setOnClickListener(myOnclickListener);
		ButBack.setOnClickListener(myOnclickListener);
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == NONE)
			return;
		// 拍照
		if (requestCode == PHOTOHRAPH) {
			// 设置文件保存路径这里放在跟目录下
			File picture = new File(Environment.getExternalStorageDirectory()
					+ "/temp.jpg");
			// Handled before the null-data check because a capture with EXTRA_OUTPUT may return no
			// data Intent; the image is read from temp.jpg instead.
			startPhotoZoom(Uri.fromFile(picture));
		}
		// Gallery and crop results carry their payload in data, so nothing can be done without it.
		if (data == null)
			return;
		// 读取相册缩放图片
		if (requestCode == PHOTOZOOM) {
			startPhotoZoom(data.getData());
		}
		// 处理结果
		if (requestCode == PHOTORESOULT) {
			Bundle extras = data.getExtras();
			if (extras != null && extras.getParcelable("data") != null) {
				photo = extras.getParcelable("data");
				// Also stores the bitmap on the SD card through Helper.saveSDCard; Save writes its
				// own PNG and does not read this map.
				mapFiles = Helper.saveSDCard(photo);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
				ivHead.setVisibility(View.VISIBLE);
				// LinearLayout.LayoutParams takes pixels, so the preview is fixed at 50×50 pixels
				// whatever the screen density.
				ivHead.setLayoutParams(new LinearLayout.LayoutParams(50, 50));
				ivHead.setImageBitmap(photo);
				editTextName.setFocusable(true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Asks the system crop activity for a square (aspect 1:1) 300×300 crop. Because return-data is
	 * true, the bitmap comes back under the extras key "data" with request code PHOTORESOULT.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTORESOULT);
	}
	

	/**
	 * Handles the outcome of UpdatePassThread. For what 0x1, reads "code" and "message" from the
	 * message's Bundle.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			//解析
			Bundle b = msg.getData();
			switch (msg.what) {
			case 0x1:
				String code = b.getString("code");
				// Only code "0" counts as success. It sets VELOApplication.refresh to 1 and closes
				// this screen; otherwise the server message, if any, is shown.
				if(code!=null && code.equals("0")){
					//修改成功
					VELOApplication.refresh = 1;
					Toast.makeText(V_MyCenterBianJiActivity.this, "修改成功!", Toast.LENGTH_LONG).show();
					finish();
				}else{
					String message = b.getString("message");
					if(message!=null ){
						Toast.makeText(V_MyCenterBianJiActivity.this, message, Toast.LENGTH_LONG).show();
					}
				}
				break;
			}
			// Runs for every message, including other what values, so the progress dialog opened
			// on Save is always closed.
			dismissPd();
			super.handleMessage(msg);
		};
	};
	
	android.view.View.OnClickListener myOnclickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ButBack:
				finish();
				break;
			case R.id.ButSave:
				// An empty or whitespace-only nickname stops the save before any request or
				// progress dialog starts.
				if(V_MyCenterBianJiActivity.this.editTextName.getText().toString().trim().length()==0){
					Toast.makeText(V_MyCenterBianJiActivity.this, "请输入名称!", Toast.LENGTH_LONG).show();
					return ;
				}
				
				/**友盟统计*/
				MobclickAgent.onEvent(V_MyCenterBianJiActivity.this,"Event_7_1_1");
				
				Map<String, File> mapFiles ;
				// With a cropped photo, writes it as catemain0.png and uploads the returned file
				// map; without one, an empty map makes the thread send no file.
				if(null!=V_MyCenterBianJiActivity.this.photo){
					mapFiles = QE_ManageSD.writeBitmap("catemain"+0+".png", V_MyCenterBianJiActivity.this.photo);
				}else {
					mapFiles = new HashMap<String, File>();
				}
				startPd("操作提示", "正在提交数据...");
				
				String actid="SHIYING";
				String vkey = "";
				
				// vkey is built from the same actid, cid, sex and password values that go into the
				// map below. The stored password fills both the old and new password slots, so the
				// password itself does not change.
				vkey = Helper.vkeyBack(actid, Helper.getFromSP(V_MyCenterBianJiActivity.this, "userinfo", "cid"), V_MyCenterBianJiActivity.this.sex, V_MyCenterBianJiActivity.this.getUserInfoPassword(), V_MyCenterBianJiActivity.this.getUserInfoPassword());
				
				Map<String,String> map = new HashMap<String, String>();
				map.put("actid", actid);
				map.put("cid", Helper.getFromSP(V_MyCenterBianJiActivity.this, "userinfo", "cid"));
				map.put("sex", V_MyCenterBianJiActivity.this.sex);
				map.put("opassword", V_MyCenterBianJiActivity.this.getUserInfoPassword());
				map.put("password", V_MyCenterBianJiActivity.this.getUserInfoPassword());
				map.put("nickname", V_MyCenterBianJiActivity.this.editTextName.getText().toString().trim());
				map.put("vkey", vkey);
				// The thread runs off the UI thread and reports back only through myHandler, which
				// closes the progress dialog.
				new UpdatePassThread(myHandler, map,mapFiles).start();
				break;
			case R.id.relativeLayoutChooseHead:
				camreaDialog.show();
				break;
			}
		}
	};
}
