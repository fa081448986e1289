/*
 * Editing screen for a share, a check-in or a comment, chosen by the spread_access value. onCreate
 * restores the passed values from saved state or intent extras, adapts the title, rating and Weibo
 * sections to the mode, and installs listeners that each receive this activity. onResume sets
 * spreadType, notSynced and the Weibo views from the helper's token state. submit then either
 * posts through the Weibo helper or publishes to the server through CommentApi, using fields such
 * as content, ratingNum, targetId and note. Activity results go first to the photo helper, then to
 * the Weibo helper.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sy.life.api.CommentApi;
import com.sy.life.api.ShareApi;
import com.sy.life.helper.WeiboAuthHelper;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.PhotoHelper;
import com.sy.life.widget.EmotionView;
import net.pridera.framework.util.Logger;

public class SpreadActivity extends BaseVerticalActivity{
	
	//支持操作类别
	String spreadAccess;
    /**
     * Like the other passed values, it is read from saved state or intent extras and written back
     * in onSaveInstanceState under the same key.
     */
    String shareAccess;
	String businessId;
	String businessUserId;
	String businessName;
	String city;
	String contentText;
	String couponId;
	private String couponName;
	String discountId;
	String activityId;
	private String activityName;
	private String shareContent;
	
	//默认操作文本内容为空
	String content = "";
	
	//评分数值
	float ratingNum;

	//照片路径(无照片时为空)
	String note;

	//默认标题
	private TextView titleView;
	
	//按钮及输入框
	private Button leftButton;
	/**
	 * Package-visible so the listeners built with this activity can use it.
	 */
	Button rightButton;
	EditText contentEdit;
	
	//分享文本及评论文本
	String shareText = "";
	String commentText = "";
	/**
	 * Passed as the target id both to the Weibo share and to the server publish call in submit.
	 */
	String targetId;
	
	//操作类型
	int spreadType;
	
	//新浪微博同步状态标识
	boolean notSynced = false;

	//返回到此页面
	boolean returnedFromActivity = false;

	//评论时的图片布局、图片及评分
	LinearLayout photoLayout;
	ImageView photoView;
	RatingBar ratingBar;
	
	//评分布局
	private LinearLayout ratingLayout;
	
	//同步布局
	private LinearLayout syncLayout;

	//新浪微博图标
	ImageView sinaIcon;

	
	RelativeLayout sinaLayout;
	
	//拍照图标
	private ImageView takePhotoView;
	
	//添加表情头像
	private ImageView emotionButton;
	
	//表情编辑框
	EmotionView emotionView;
	
    //进度对话框
	ProgressDialog progressDialog = null;
    
    //拍照工具
    PhotoHelper photoHelper;
    
	//新浪微博分享
  	WeiboAuthHelper sinaShare;
  	
	Context context;
	InputMethodManager inputMethod;

	
	//信息接口
	ShareApi shareApi;
	
	//评论接口
	CommentApi commentApi;
	
    //事件管理器
	SpreadHandler sendListener = new SpreadHandler(this);;
	
	//在输入框光标处插入文本
	static void insertText(EditText text, String s) {
		
		// Only the selection start is used, so new text goes in at the cursor and any selected
		// text stays in place.
		text.getText().insert(text.getSelectionStart(), s);
	}
	
	//提交分享、签到或评论
	static void submit(SpreadActivity activity, String type) {
		
		// Any type other than "check_in" or "comment" is shared to Weibo whatever the token state,
		// and its callback is tagged "share".
		if (!type.equals("check_in") && !type.equals("comment")) {
			
			//分享到新浪微博
			activity.sinaShare.share(activity.targetId, activity.note, new SpreadWeiboShareCallback(activity, "share"));
			
		} else if (!activity.sinaShare.isTokenExpired() && activity.spreadType == 1) {
			
			// A check-in or comment goes to Weibo only with a valid token and spreadType 1, which
			// onResume sets together. Otherwise it is published to the server with the rating cut
			// to a whole number (4.5 sends "4") and spreadType sent as text.
			activity.sinaShare.share(activity.targetId, activity.note, new SpreadWeiboShareCallback(activity, type));
			
		} else {
			
			//向服务器发送数据
			activity.commentApi.publish(new SpreadResultCallback(activity, type), AppStatusPrefs.getUserId(), AppStatusPrefs.getUserName(), activity.businessId,
					activity.businessUserId, activity.businessName, activity.targetId, String.valueOf((int) activity.ratingNum), activity.content, activity.city,
					new StringBuilder(String.valueOf(activity.spreadType)).toString(), activity.note);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		//标识从跳转界面返回
		returnedFromActivity = true;
		
		//处理拍照结果
		photoHelper.handleActivityResult(requestCode, resultCode, data, new SpreadBitmapCallback(this));

        // Called after the photo helper, so a single result is offered to both helpers.
        if (sinaShare != null) {
        	
        	sinaShare.onActivityResult(requestCode, resultCode, data);
        }
        
        // super runs last, after both helpers have handled the result.
        super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.spread);
		
		// Saved state wins over extras; if there are no extras the fields stay null. Keys match
		// onSaveInstanceState.
		if(savedInstanceState==null) {
			if (getIntent().getExtras()!=null) {
				spreadAccess = getIntent().getExtras().getString("spread_access");
                shareAccess = getIntent().getExtras().getString("share_access");
				businessId = getIntent().getExtras().getString("bcid");
				businessUserId = getIntent().getExtras().getString("buserid");
				businessName = getIntent().getExtras().getString("busername");
				city = getIntent().getExtras().getString("city");
				couponId = getIntent().getExtras().getString("couponid");
				couponName = getIntent().getExtras().getString("couponname");
				discountId = getIntent().getExtras().getString("discountid");
				activityId = getIntent().getExtras().getString("activityid");
				activityName = getIntent().getExtras().getString("activityname");
				shareContent = getIntent().getExtras().getString("share_content");
			}
		}else {
			spreadAccess = savedInstanceState.getString("spread_access");
            shareAccess = savedInstanceState.getString("share_access");
			businessId = savedInstanceState.getString("bcid");
			businessUserId = savedInstanceState.getString("buserid");
			businessName = savedInstanceState.getString("busername");
			city = savedInstanceState.getString("city");
			couponId = savedInstanceState.getString("couponid");
			couponName = savedInstanceState.getString("couponname");
			discountId = savedInstanceState.getString("discountid");
			activityId = savedInstanceState.getString("activityid");
			activityName = savedInstanceState.getString("activityname");
			shareContent = savedInstanceState.getString("share_content");
		}
		Logger.debug("activityId:"+activityId);
		Logger.debug("shareContent:"+shareContent);	
		context = this;
		commentApi = new CommentApi();
		shareApi = new ShareApi();
    	
        //获取输入法管理器
    	inputMethod = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	
    	
		leftButton = (Button)findViewById(R.id.comm_btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_cancel_bg);
		rightButton = (Button)findViewById(R.id.comm_btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.btn_send_bg);
		titleView = (TextView)findViewById(R.id.comm_txt_title);
		contentEdit = (EditText)findViewById(R.id.contentEditText);
		
		//初始化评分布局
		ratingLayout = (LinearLayout)findViewById(R.id.layout_rating);
		
		//初始化同步布局
		syncLayout = (LinearLayout)findViewById(R.id.layout_sync);

		//初始化新浪微博图标
		sinaIcon = (ImageView)findViewById(R.id.img_sina_weibo);

		//初始化新浪微博布局
		sinaLayout = (RelativeLayout)findViewById(R.id.layout_sina_weibo);
		
		//数据分类
		if (spreadAccess.equals("share")) {
		    	
			//分享标题
			titleView.setText("分享");

        	//隐藏评分布局
        	ratingLayout.setVisibility(View.GONE);
        	
        	//不显示同步新浪微博
        	sinaLayout.setVisibility(View.GONE);
        	
        	// Share mode pre-fills the passed share text and puts the cursor after it.
        	contentEdit.setText(shareContent);
        	contentEdit.setSelection(contentEdit.getText().toString().trim().length());
			
		} else {
			
			// Check-in pre-fills "我在#name#签到：" and comment mode starts empty. Both, and any other
			// value that is not "share", show the rating and Weibo sections.
			if (spreadAccess.equals("check_in")) {
				
				//签到标题
				titleView.setText("签到");

				//初始化签到内容
				contentEdit.setText("我在#" + businessName + "#签到：");
				
				//光标移到内容末尾
				contentEdit.setSelection(contentEdit.getText().toString().trim().length());    	
				
			} else if (spreadAccess.equals("comment")) {
				
				//设置评论标题
				titleView.setText("评论");
			}
			
			//显示评分布局
			ratingLayout.setVisibility(View.VISIBLE);
			
			//显示同步新浪微博
			sinaLayout.setVisibility(View.VISIBLE);
		}
		
		//评论内容图片列表
		photoLayout = (LinearLayout)findViewById(R.id.layoutPhotoShow);
		photoView = (ImageView)findViewById(R.id.ivPhotoShow);
		
		//签到评分
		ratingBar = (RatingBar)findViewById(R.id.ratingbarScore);
		
		//照相功能
		takePhotoView = (ImageView)findViewById(R.id.img_take_photo);
		
		//表情按钮及表情编辑框
		emotionButton = (ImageView)findViewById(R.id.img_emotion);
		emotionView = (EmotionView)findViewById(R.id.emotion_view);
		
		//拍照工具初始化
		photoHelper = new PhotoHelper(this);
		
		//设置事件管理器
		leftButton.setOnClickListener(new SpreadCloseClickListener(this));
		
		
		//输入框及按钮单击管理器
		contentEdit.setOnClickListener(new SpreadPanelHideClickListener(this));
		// The emotion listener gets this activity; insertText puts text at the content editor's
		// cursor.
		emotionView.setOnEmotionSelectedListener(new EmotionSelectListener(this));
		rightButton.setOnClickListener(new SpreadSubmitClickListener(this));
		takePhotoView.setOnClickListener(new SpreadHideKeyboardListener(this));
		emotionButton.setOnClickListener(new SpreadEmojiToggleListener(this));
		sinaIcon.setOnClickListener(new SpreadToggleListener(this));
		// Each click target gets its own listener, and every listener is built with this activity.
		syncLayout.setOnClickListener(new SpreadShareClickListener(this));

		//新浪微博分享
		sinaShare = new WeiboAuthHelper(this);
		
		// This value is replaced in onResume, which always follows onCreate, once the token state
		// is known.
		spreadType = 1;
		
	}

	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		//释放拍照工具
		photoHelper.release();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// With the emotion panel open, Back closes it, restores the Weibo section's visibility for
		// the current mode and consumes the key; otherwise default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			//表情视图打开时，关闭表情视图
			if (emotionView.getVisibility() == View.VISIBLE) {
				
				//隐藏表情视图
				emotionView.setVisibility(View.GONE);
				
				if(spreadAccess.equals("share")){
					
					//分享时隐藏同步新浪微博
					sinaLayout.setVisibility(View.GONE);
				}else{
					
					//签到或评论时显示同步新浪微博
					sinaLayout.setVisibility(View.VISIBLE);
				}
				
				return true;
			} 
			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	
        //根据新浪微博授权状态切换同步图标和同步布局
        if (!sinaShare.isTokenExpired()) {
 			
        	// A valid token sets notSynced true and spreadType 1, shows the Weibo icon and hides
        	// the sync prompt. INVISIBLE keeps the prompt's space in the layout.
        	notSynced = true;
 			spreadType = 1;

			//显示同步图标
			sinaIcon.setVisibility(View.VISIBLE);
			
			//隐藏同步布局
			syncLayout.setVisibility(View.INVISIBLE);
 		} else {
 			
 			// An expired token sets spreadType 0, so submit publishes check-ins and comments to
 			// the server instead of Weibo.
 			notSynced = false;
 			spreadType = 0;
 			
 			//隐藏同步图标
 			sinaIcon.setVisibility(View.INVISIBLE);
 			
 			//显示同步布局
 			syncLayout.setVisibility(View.VISIBLE);

 		}

	}

		
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		// Keys must match those read in onCreate so the mode and target survive re-creation.
		super.onSaveInstanceState(outState);
		outState.putString("spread_access", spreadAccess);
		outState.putString("share_access", shareAccess);
		outState.putString("bcid", businessId);
		outState.putString("buserid", businessUserId);
		outState.putString("busername", businessName);
		outState.putString("city", city);
		outState.putString("couponid", couponId);
		outState.putString("couponname", couponName);
		outState.putString("discountid", discountId);
		outState.putString("activityid", activityId);
		outState.putString("activityname", activityName);
		outState.putString("share_content", shareContent);
	}
	
	
}
