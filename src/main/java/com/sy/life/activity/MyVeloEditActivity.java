/*
 * Profile edit screen that fills nickname, real name, birthday and gender from AppStatusPrefs and
 * loads the head image through an ImageFetcher. Birthday, real name and gender are locked when
 * getUserIsModify() returns 0. Clicks on cancel, head area, birthday and save, and gender changes,
 * go to listener objects built around this activity. onActivityResult passes image-pick results to
 * PhotoHelper with an AvatarLoadCallback. The image cache, UserModifyRequest and PhotoHelper are
 * created in onCreate and closed, cancelled and released in onDestroy.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sy.life.api.UserModifyRequest;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.PhotoHelper;

import java.util.Calendar;

public class MyVeloEditActivity extends BaseVerticalActivity {
	Context context4;

	private net.pridera.framework.imgload.ImageFetcher imageLoader;
	private TextView titleText;
	private Button leftButton;
	private Button rightButton;
	private RelativeLayout headLayout;
	ImageView headImage;
	EditText nickNameEdit;
	EditText realNameEdit;
	EditText birthdayEdit;
	private RadioGroup genderGroup;
	RadioButton maleRadio;
	private RadioButton femaleRadio;
	
	ProgressDialog progressDialog = null;
	InputMethodManager inputMethodManager = null;
	boolean hasResult = false;
	PhotoHelper photoHelper;
	Calendar calendar;
	/**
	 * birthMonth is zero-based like Calendar.MONTH; stored "19900305" gives 1990, 2 and 5.
	 */
	int birthYear = 0;
	int birthMonth = 0;
	int birthDay = 0;
	UserModifyRequest userModifyRequest;
	
	String realName = "";
	String nickText = "";
	StringBuilder birthdayBuilder = null;
	String sex = "";
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		hasResult = true;
		// PhotoHelper gets the result before super, with an AvatarLoadCallback for the picked
		// avatar.
		photoHelper.handleActivityResult(requestCode, resultCode, data, new AvatarLoadCallback(this));
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.my_velo_edit);
		context4 = this;
		
		userModifyRequest = new UserModifyRequest();
		photoHelper = new PhotoHelper(this);
		
		// The fetcher is built with this pixel width from R.dimen.image_max_width.
		int maxWidth = getResources().getDimensionPixelSize(R.dimen.image_max_width);
		
		net.pridera.framework.imgload.ImageCacheParams cacheParams = new net.pridera.framework.imgload.ImageCacheParams(
				context4, "images");
		// The memory cache size is given as the fraction 0.25.
		cacheParams.setMemCacheSizePercent(context4, 0.25f);
		
		imageLoader = new net.pridera.framework.imgload.ImageFetcher(context4, maxWidth);
		imageLoader.addImageCache(cacheParams);
		// img_user_head is the placeholder shown until the icon URL has loaded.
		imageLoader.setLoadingImage(R.drawable.img_user_head);
		imageLoader.prepare();
		
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		calendar = Calendar.getInstance();
		
		leftButton = (Button)findViewById(R.id.comm_btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_cancel_bg);
		
		rightButton = (Button)findViewById(R.id.comm_btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.btn_submit_bg);
		
		titleText = (TextView)findViewById(R.id.comm_txt_title);
		titleText.setText("编辑个人资料");
	       
        headImage = (ImageView)findViewById(R.id.img_head);
        imageLoader.loadImage(AppStatusPrefs.getUserIconUrl(), headImage);
        
        headLayout = (RelativeLayout)findViewById(R.id.layout_modify_head);
        
        nickNameEdit = (EditText)findViewById(R.id.edt_nick_name);
        realNameEdit = (EditText)findViewById(R.id.edt_real_name);

        birthdayEdit = (EditText)findViewById(R.id.edt_choose_birthday);
        
        genderGroup = (RadioGroup)findViewById(R.id.radioGroup);
        maleRadio = (RadioButton)findViewById(R.id.radiobtn_male);
        femaleRadio = (RadioButton)findViewById(R.id.radiobtn_female);
        
        // A value of 0 from getUserIsModify locks birthday, real name and both gender buttons; the
        // message shown says this applies to users who passed identity verification.
        if(AppStatusPrefs.getUserIsModify()==0){
        	showMessage("已通过“福彩身份认证的”用户，不允许修改生日、姓名、性别");
        	birthdayEdit.setEnabled(false);
        	realNameEdit.setEnabled(false);
        	maleRadio.setEnabled(false);
        	femaleRadio.setEnabled(false);
        }else{
        	birthdayEdit.setEnabled(true);
        	realNameEdit.setEnabled(true);
        	genderGroup.setEnabled(true);
        }
        
        // With no stored nickname, the phone number is shown in the nickname field.
        if (TextUtils.isEmpty(AppStatusPrefs.getUserNickName())) {
        	nickNameEdit.setText(AppStatusPrefs.getUserPhone());
		} else {
			nickNameEdit.setText(AppStatusPrefs.getUserNickName());
		}
        
		// The caret goes to the length of the trimmed text, which is the end unless the text has
		// trailing spaces.
		nickNameEdit.setSelection(nickNameEdit.getText().toString().trim().length());
        
        realNameEdit.setText(AppStatusPrefs.getUserRealName());
        realNameEdit.setSelection(realNameEdit.getText().toString().trim().length());
        
        if (!TextUtils.isEmpty(AppStatusPrefs.getUserBirthday())) {
        	
        	// The stored birthday is read as yyyyMMdd by fixed substrings, so it must hold at
        	// least 8 digits.
        	birthYear = Integer.valueOf(AppStatusPrefs.getUserBirthday().substring(0, 4));
    		birthMonth = Integer.valueOf(AppStatusPrefs.getUserBirthday().substring(4, 6))-1;
    		birthDay = Integer.valueOf(AppStatusPrefs.getUserBirthday().substring(6, 8));
    		
    		// Month and day are zero-padded: birthMonth 2 gives "03" and birthDay 5 gives "05",
    		// shown as "1990-03-05".
    		String birthMonthText = birthMonth+1<10?('0'+String.valueOf(birthMonth+1)):String.valueOf(birthMonth+1);
    		String birthDayText = birthDay<10?('0'+String.valueOf(birthDay)):String.valueOf(birthDay);
    		
        	birthdayEdit.setText(new StringBuilder().append(birthYear)
					.append("-").append(birthMonthText).append("-").append(birthDayText).toString());
		} else {
			// With no stored birthday, the date fields start at today's date and the field stays
			// empty.
			birthYear = calendar.get(Calendar.YEAR);
			birthMonth = calendar.get(Calendar.MONTH);
			birthDay = calendar.get(Calendar.DAY_OF_MONTH);
		}
        

        // Sex "0" checks female, "1" checks male, and any other value leaves both unchecked.
        if (AppStatusPrefs.getUserSex().equals("0")) {
			femaleRadio.setChecked(true);
		} else if(AppStatusPrefs.getUserSex().equals("1")){
			maleRadio.setChecked(true);
		} else {
			maleRadio.setChecked(false);
			femaleRadio.setChecked(false);
		}
        
        leftButton.setOnClickListener(new EditCloseClickListener(this));
        
        headLayout.setOnClickListener(new PhotoClickListener(this));
        
        birthdayEdit.setOnClickListener(new DateClickListener(this));
        
        rightButton.setOnClickListener(new SaveClickListener(this));
        
        genderGroup.setOnCheckedChangeListener(new GenderChangeListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageLoader.closeCache();
		userModifyRequest.cancel();
        photoHelper.release();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// While paused, the fetcher is told to exit its tasks early and its cache is flushed;
		// onResume clears the flag.
		imageLoader.setExitTasksEarly(true);
		imageLoader.flushCache();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		imageLoader.setExitTasksEarly(false);
	}

	
}
