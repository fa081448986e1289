/*
 * Activity screen where the user writes a share post about a business user, optionally adds emoji
 * tags and a cropped photo, and sends it. onCreate binds the views and takes the business user
 * from the bundle, or from Global when a "pay" extra is present. It then starts
 * GetSmsContentThread to fetch default text. Picking a photo goes camera or gallery, then the crop
 * activity, then onActivityResult, which stores the result in photo. Sending checks login, then
 * validate fills comment before sendWeiboWithPic starts ShareWithPicThread. Both threads reply to
 * handler1, which fills the editor or leaves the screen through finishShareCommentActivity.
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
import android.widget.Toast;

import com.sy.life.Thread.GetSmsContentThread;
import com.sy.life.Thread.ShareWithPicThread;
import com.sy.life.dailog.CamreaDialog;
import com.sy.life.dailog.OnDialogListeren;
import com.sy.life.entity.Buserinfo;
import com.sy.life.help.Global;
import com.sy.life.help.Helper;
import com.sy.life.help.QE_ManageSD;
import com.sy.life.help.Url;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V_ShareCommentActivity extends V_BaseActivity{
	/**
	 * Joined after bcname by setText to build the initial editor text.
	 */
	private String content;//內容
    private Button btnCancel;//取消
    private Button btnSend;
    private RelativeLayout background;
    Button btnShare;
    private RatingBar ratingBar;
    private ImageView ivBiaoqing;
    
    private String bcname;
    private String mid;
    private ProgressDialog dialog=null;
    EditText contentEditText;
    /**
     * Shared intent reused for opening the login screen and the home screen.
     */
    Intent intent = new Intent();
    Buserinfo buserinfo;
    String filePath;
  	public ImageView ivCamera;
  	private ImageView ivPhoto,ivPhotoShow;
  	
  	/*------照片---*/
  	public static final int PHOTOHRAPH = 1;
  	/**
  	 * MIME filter for both the gallery pick and the crop request.
  	 */
  	public static final String IMAGE_UNSPECIFIED = "image/*";
  	/**
  	 * Request code for the gallery pick; its result is sent on to the crop activity rather than
  	 * used directly.
  	 */
  	public static final int PHOTOZOOM = 2;// 裁剪
  	/**
  	 * Request code for the crop activity, whose result carries the final bitmap.
  	 */
  	public static final int PHOTORESOULT = 3;// 结果
  	/**
  	 * Compared against resultCode; 0 is the value Android uses for a cancelled activity.
  	 */
  	public static final int NONE = 0;
  	AlertDialog ad;
  	Map<String, File> mapFiles;
  	/**
  	 * Cropped bitmap; stays null until a crop result arrives and is handed to
  	 * QE_ManageSD.writeBitmap on send.
  	 */
  	Bitmap photo;
  	public ImageView ivCameraShow;
  	CamreaDialog camreaDialog;
  	
  	
	/*-----表情------*/
  	private GridView grid;
  	/**
  	 * Emoji icons shown in the grid; index i pairs with imgIdValues[i], so both arrays must keep
  	 * the same length and order (32 entries each).
  	 */
  	int[] imgIds = { R.drawable.a001, R.drawable.a002, R.drawable.a003,
  			R.drawable.a004, R.drawable.a005, R.drawable.a006, R.drawable.a007,
  			R.drawable.a008, R.drawable.a009, R.drawable.a010, R.drawable.a011,
  			R.drawable.a012, R.drawable.a013, R.drawable.a014, R.drawable.a015,
  			R.drawable.a016, R.drawable.a017, R.drawable.a018, R.drawable.a019,
  			R.drawable.a020, R.drawable.a021, R.drawable.a022, R.drawable.a023,
  			R.drawable.a024, R.drawable.a025, R.drawable.a026, R.drawable.a027,
  			R.drawable.a028, R.drawable.a029, R.drawable.a030, R.drawable.a031,
  			R.drawable.a032 };

  	/**
  	 * Text tags inserted for each icon. Some tags repeat, so different icons can insert identical
  	 * text.
  	 */
  	String[] imgIdValues= {"[汗]","[书呆子]","[挤眼]","[嘻嘻]","[哈哈]",
  			  "[馋嘴]","[酷]","[悲伤]","[哼]","[生病]","[吐]","[汗]",
  			  "[可怜]","[失望]","[吃惊]","[酷]","[亲亲]","[泪]","[泪]",
  			  "[害羞]","[闭嘴]","[晕]","[抓狂]","[阴险]","[忍]","[花心]",
  			  "[可爱]","[馋嘴]","[睡觉]","[衰]","[怒]","[呵呵]"};
  	
  	/**
  	 * Grid rows for SimpleAdapter, one map per icon under the key "image".
  	 */
  	List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
  	/**
  	 * Tracks the emoji grid toggle; onItemClick resets it and hides the grid.
  	 */
  	private boolean IsOpen = false;
  	String faceContent="";
  	String values="";
  	
    /**
     * Dismisses the progress dialogs, then toasts by message type. What 0 shows the String in
     * msg.obj and what 1 shows a fixed success text.
     */
    Handler myHandler = new Handler(){
   	 public void handleMessage(Message msg) {
	   		Bundle b = msg.getData();
	   		dismissPd();
	   		switch (msg.what) {
	   		case 0:
	   			String str=(String)msg.obj;
	   			showToast(str);
	   			break;
	   		case 1:
	   			showToast("分享成功!");
	   			break;
	   		default:
	   			break;
	       }
	       if(dialog!=null)
	       	dialog.dismiss();
	       super.handleMessage(msg);
   	   }
      };
	
	/**
	 * Trimmed post text set by validate and read by sendWeiboWithPic, so validate must run first.
	 */
	String comment="";
   List<String> list=new ArrayList<String>();
    
	/**
	 * Sent as flagid; taken from Global.flagid_th only when pay is present, otherwise empty.
	 */
	String flagid = "";
	/**
	 * A non-null value marks entry from the payment flow, which changes both the data source and
	 * where leaving the screen goes.
	 */
	String pay=null;
	@Override
	protected void onCreate(Bundle savedInstanceState){
	   setContentView(R.layout.v_sharecomment);
		super.onCreate(savedInstanceState);
		findViewById();
		dialog = new ProgressDialog(this);
	    dialog.setTitle("操作提示");
	    dialog.setMessage("正在发布信息,请稍候...");
	    dialog.setIndeterminate(false);
	    dialog.setCancelable(true);
		contentEditText = (EditText)findViewById(R.id.contentEditText);
		// b is the bundle held by the base activity.
		buserinfo = (Buserinfo) b.getSerializable("buserinfo");
		setText(contentEditText);
		ratingBar = (RatingBar)findViewById(R.id.ratebarScore);
	 	pay = b.getString("pay");
        // In the payment flow the bundle's business user is replaced by the one in Global.
        if(pay!=null){
        	buserinfo = Global.buserinfo;
        	flagid = Global.flagid_th;
        }
        else{
        	flagid = "";
        }
        // The progress indicator stays up until handler1 receives the default-text reply and calls
        // dismissPd.
        startPD();
        getSMSContent();
        
        /** 照片选择 */
        camreaDialog = new CamreaDialog(this,R.style.CustomDialogStyle);
        camreaDialog.setCanceledOnTouchOutside(true);
        // Each branch closes the dialog first; the camera writes to temp.jpg on external storage,
        // which onActivityResult reads back for PHOTOHRAPH.
        camreaDialog.setOnDialogListeren(new OnDialogListeren() {
			
			@Override
			public void setTextViewContent(Dialog dialog, View view) {
				
			}
			
			@Override
			public void OnClick(Dialog dialog, View view, int position,
					boolean isLongClick, Object obj) {
				// 相机
				if (dialog instanceof CamreaDialog) {
					camreaDialog.dismiss();
					switch (view.getId()) {
					case R.id.photo_make:
						/**
						 * 系统拍照后并返回图片
						 */
						Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
								.fromFile(new File(Environment
										.getExternalStorageDirectory(),
										"temp.jpg")));
						startActivityForResult(photoIntent, PHOTOHRAPH);
						break;
					case R.id.photo_album:
						/*
						 * 从图库选择图片
						 */
						Intent intent = new Intent(Intent.ACTION_PICK, null);
						intent.setDataAndType(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								IMAGE_UNSPECIFIED);
						startActivityForResult(intent, PHOTOZOOM);
						break;
					case R.id.btnCancel:
						camreaDialog.dismiss();
						break;
					}
				}
			}
		});
    }
	
	/**
	 * For example, bcname "A" and content "B" give "我分享@A最新动态B".
	 */
	private void setText(EditText contentEditText) {
		String c = "我分享@"+bcname+"最新动态"+content;
		contentEditText.setText(c);
		
	}
	
	/**
	 * Binds the controls, registers this activity as their click listener and builds the hidden
	 * emoji grid.
	 */
	private void findViewById(){
		btnCancel=(Button)findViewById(R.id.btnCancel);
		btnSend=(Button)findViewById(R.id.btnSend);
		ivBiaoqing=(ImageView)findViewById(R.id.ivBiaoqing);
		grid=(GridView)findViewById(R.id.grid_smileShare);
		initExpressGrid();
		
		ivPhoto =(ImageView)findViewById(R.id.ivPhoto);
		
		btnCancel.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		ivBiaoqing.setOnClickListener(this);
		ivPhoto.setOnClickListener(this);
		
		ivPhotoShow =(ImageView)findViewById(R.id.ivPhotoShow);		
		System.out.println("ivPhotoShow:"+ivPhotoShow);
			
	}
	
	/**
	 * Fills and attaches the grid adapter. A tap appends the matching imgIdValues tag to the end
	 * of the editor and hides the grid. The Html ImageGetter parses the img source as a drawable
	 * resource id and sizes it to its intrinsic bounds.
	 */
	private void initExpressGrid() {
		for (int i = 0; i < imgIds.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", imgIds[i]);
			listItems.add(listItem);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this,
		listItems, R.layout.cell, new String[] { "image" },
		new int[] { R.id.image1 });
		grid.setAdapter(simpleAdapter);        	
		grid.setVisibility(View.GONE);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		    Html.ImageGetter imgGetter = new Html.ImageGetter() {
		    	@Override
				public Drawable getDrawable(String source) {
					Drawable drawable = null;
					int sourceId = Integer.parseInt(source);
					drawable = getResources().getDrawable(sourceId);
					//设置表情的大小
					drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					return drawable;
				}
			};
			CharSequence cc = Html.fromHtml("<img src='" + imgIds[position] + "'/>",imgGetter,
				null);
			// faceContent holds the editor text as HTML with all tags except br and img removed.
			faceContent=FilterHtml(Html.toHtml(contentEditText.getText()));					
			cc = Html.fromHtml("[" + imgIds[position] + "]",
			imgGetter, null);
			values+=cc;
			
			contentEditText.getText().append(imgIdValues[position]);
			System.out.println(comment);
			IsOpen = false;
			grid.setVisibility(View.GONE);
		}
	});
}

	/**
	 * The regex drops any tag whose name does not start with br or img. For example, "<p
	 * dir=\"ltr\">hi<img src='5'/></p>" becomes "hi<img src='5'/>", because both p tags match and
	 * the img tag is skipped by the lookahead.
	 */
	public static String FilterHtml(String str) {
		str = str.replaceAll("<(?!br|img)[^>]+>", "").trim();
		return str;
    }
	/**
	 * Shows a hint and returns false when the editor is empty; whitespace alone counts as content
	 * here.
	 */
	private boolean isChecked() {
		boolean isChecked = true;
	    	if(contentEditText.getText().toString().length()==0) {
	    		Toast.makeText(this, "说点什么吧...", Toast.LENGTH_SHORT).show();
	    		isChecked= false;
	    	} 
	    return isChecked;
	}

    @Override
    public void onClick(View v) {
    	super.onClick(v);
    	switch(v.getId()){
    		case R.id.photo_make:
				camreaDialog.dismiss();
				Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
						.fromFile(new File(Environment
								.getExternalStorageDirectory(),
								"temp.jpg")));
				startActivityForResult(photoIntent, PHOTOHRAPH);
			break;
		case R.id.photo_album:
			/*
			 * 从图库选择图片
			 */
			camreaDialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					IMAGE_UNSPECIFIED);
			startActivityForResult(intent, PHOTOZOOM);
			break;
		case R.id.btnCancel:
    		finishShareCommentActivity();
    	    break;
    	case R.id.btnSend: 
	   		   // Not logged in: opens the login screen and returns without sending.
	   		   boolean isLogin = isLogin();
	   		   if(!isLogin){
	   		    	this.intent.setClass(this, V_LoginActivity.class);
		   			startActivity(this.intent);
		   			break;
	   		   	}
	   		if(validate()){
	   			gotoComment();
	   		}
	    break;
    	case R.id.ivPhoto:
    		System.out.println("ppp--------->");
    		camreaDialog.show();
    		break;
    	case R.id.ivBiaoqing:
		    // Toggles the grid; IsOpen must stay in step with the grid's visibility.
		    if (IsOpen == false) {
			  grid.setVisibility(1);
		      IsOpen = true;
		      break;
		    }
		    grid.setVisibility(View.GONE);
		    IsOpen = false;
			break;
    	}
}

    /**
     * Trims the editor text into comment and rejects it when Helper.isNull says it is empty.
     */
    private boolean validate() {
    	comment = contentEditText.getText().toString().trim();
    	boolean isChecked = true;
    	
    	if(Helper.isNull(comment)) {
    		showToast("写点什么吧!");
    		isChecked= false;
    	} 
    	return isChecked;
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishShareCommentActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Shows the progress dialog before the thread starts; handler1 dismisses it.
	 */
	private void gotoComment(){
		startPd("提示","正在分享,请稍候...");
		sendWeiboWithPic();
	}
	
	/**
	 * 微博分享(带图片)
	 */
	public void sendWeiboWithPic(){
		// The star rating is fixed at 5 here; the rating bar is not read.
		String actid = "SHIYING";
		String cid = Helper.getFromSP(V_ShareCommentActivity.this, "userinfo", "cid");
		String bcid = buserinfo.getBcid();
		String bcuserid = buserinfo.getId();
		System.out.println("id-->"+bcuserid);
		bcuserid =  Helper.isNull(bcuserid)?"":bcuserid ;
		int star = 5;
		String city = Helper.getFromSP(V_ShareCommentActivity.this, "cityinfo", "citynum");
		String commentflag = b.getString("c");
		// vkey is computed over the same values sent in params, so these two must stay in step
		// when fields change.
		String vkey =  Helper.vkeyBack(actid, cid, bcid, bcuserid, flagid, star, commentflag, city);
		// The photo is written as catemain0.png and the resulting file map is uploaded with the
		// form.
		Map<String, File> files = QE_ManageSD.writeBitmap("catemain0.png", photo);

		Map<String, String> params = new HashMap<String, String>();
		params.put("actid", actid);
		params.put("cid", cid);
		params.put("bcid", bcid);
		params.put("bcuserid", bcuserid);
		params.put("flagid", flagid);
		// The text is URL-encoded here before it goes into the form.
		params.put("comment", URLEncoder.encode(comment));
		params.put("star", star+"");
		params.put("commentflag", ""+commentflag);
		params.put("city", city);
		params.put("vkey", vkey);
		new ShareWithPicThread(handler1, params, files).start();
	}
	
	/**
	 * Requests the default post text with a GET query built from actid, bcuserid and vkey; the
	 * reply comes back to handler1 as what 2.
	 */
	private void getSMSContent() {
		String actid = "SHIYING";
		String bcuserid = buserinfo.getId();
		String vkey = Helper.vkeyBack(actid, bcuserid);
		String url = Url.url_GetSmsContent + "?" + "actid=" + actid + "&bcuserid=" + bcuserid + "&vkey=" + vkey;
		new GetSmsContentThread(handler1, url).start();
	}
	
	/**
	 * Payment flow goes to the home screen; otherwise the screen closes with the cancel slide-out
	 * animation.
	 */
	private void finishShareCommentActivity() {
		if(pay!=null){
			gotoHomeActivity();
		}
		else{
			this.finish();
			overridePendingTransition(0,R.anim.translate_cancel_out);
		}
	}
	
	private void gotoHomeActivity(){
		intent.setClass(this, V_HomeActivity.class);
		// Clears pay in the forwarded bundle so the home screen no longer sees the payment flag.
		b.putString("pay", null);
		intent.putExtras(b);
		startActivity(intent);
	}
	
	/**
	 * What 1 is a successful share and closes the screen. What 2 comes from the default-text
	 * request: with no error text the bundle's "content" replaces the editor text, otherwise the
	 * error is toasted.
	 */
	Handler handler1 = new Handler(){
		 public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle b = msg.getData();
				dismissPd();
				switch (msg.what) {
				case 1:
					showToast("分享成功!");
					finishShareCommentActivity();
					break;
				case 2:
					String error=(String)msg.obj;
					if(Helper.isNull(error)){
						String content = b.getString("content");
						contentEditText.setText(content);
					}else
					showToast(msg.obj.toString());
					break;
				default:
					break;
				}
		 };
      };

    	@Override
    	protected void onActivityResult(int requestCode, int resultCode,
    			Intent imageReturnIntent) {
    		// Cancelled pickers return here without changing anything.
    		if (resultCode == NONE)
    			return;

    		// 拍照
    		if (requestCode == PHOTOHRAPH) {
    			File picture = new File(Environment
    					.getExternalStorageDirectory()
    					+ "/temp.jpg");
    			System.out.println("拍照" + Uri.fromFile(picture));
    			startPhotoZoom(Uri.fromFile(picture));
    		}

    		if (imageReturnIntent != null) {

    			if (requestCode == PHOTOZOOM) {
    				System.out.println("相册" + imageReturnIntent.getData());

    				startPhotoZoom(imageReturnIntent.getData());
    			}
    			if (requestCode == PHOTORESOULT) {
    				Bundle extras = imageReturnIntent.getExtras();
    				// Because the crop asks for return-data, the bitmap comes back inline under
    				// "data".
    				if (extras != null && extras.getParcelable("data") != null) {
    					photo = extras.getParcelable("data");
    					// The bitmap is also saved through Helper.saveSDCard and compressed as
    					// JPEG at quality 75 into memory.
    					mapFiles=Helper.saveSDCard(photo);
    					ByteArrayOutputStream baos = new ByteArrayOutputStream();
    					photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);
								ivPhotoShow.setVisibility(View.VISIBLE);
								ivPhotoShow.setImageBitmap(photo);
								contentEditText.setFocusable(true);
    				}
    			}
    			super.onActivityResult(requestCode, resultCode, imageReturnIntent);
    		}
    	}

    	/**
    	 * Requests a square 1:1 crop scaled to 300×300, returned inline and delivered as
    	 * PHOTORESOULT.
    	 */
    	public void startPhotoZoom(Uri uri) {

    		Intent intent = new Intent("com.android.camera.action.CROP");
    		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
    		intent.putExtra("crop", "true");
    		// aspectX aspectY 是宽高的比例
    		intent.putExtra("aspectX", 1);
    		intent.putExtra("aspectY", 1);
    		// outputX outputY 是裁剪图片宽高
    		intent.putExtra("outputX", 300);
    		intent.putExtra("outputY", 300);
    		intent.putExtra("return-data", true);
    		startActivityForResult(intent, PHOTORESOULT);
    	}
}
