/*
 * Collects a real name, sex and birthday, sends them with UserModifyRequest, and routes on to city
 * choice, brand choice or the main screen. onClick handles three views: the birthday field opens a
 * date picker seeded with today's date, the save button validates input, formats the date and
 * sends the request under a cancelable progress dialog, and the later button skips straight to
 * goNextPage. The request result is handed to CompleteUserInfoCallback, and onDestroy cancels any
 * request still pending.
 */
package com.sy.life.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sy.life.api.UserModifyRequest;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.VeloApplication;

import net.pridera.framework.util.Logger;

import java.util.Calendar;

/**
 * 需要完善的个人信息
 * 
 */
public class CompleteUserInfoActivity extends BaseActivity implements OnClickListener {

	private TextView        titleText      = null;
	private EditText        realNameEdit   = null;   //真实姓名
	private RadioButton     maleRadio      = null;   //性别：男
	private RadioButton     femaleRadio    = null;   //性别：女
	EditText      birthdayEdit   = null;   //生日
	private Button          saveButton     = null;
	private Button          laterButton    = null;
	ProgressDialog progressDialog = null;
	private InputMethodManager  inputManager   = null;  //  软键盘,隐藏
	
	/**
	 * Date parts for the birthday; Calendar.MONTH is zero-based, so month holds 0 for January and
	 * the save path adds one.
	 */
	int      year, month, day;
	Calendar calendar;

	String        realName; //真实姓名
	/**
	 * Sent as "1" for male or "0" for female.
	 */
	String        sex;   //性别 
	StringBuilder birthday;   //生日
	
	UserModifyRequest userInfoApi = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.complete_user_info);

		// 初始化控件变量
		titleText = (TextView)findViewById(R.id.comm_txt_title);
		realNameEdit = (EditText)findViewById(R.id.editRealName);
		maleRadio = (RadioButton)findViewById(R.id.radioMale);
		femaleRadio = (RadioButton)findViewById(R.id.radioFemale);
		birthdayEdit = (EditText)findViewById(R.id.editBirthday);
		saveButton = (Button)findViewById(R.id.btnSet);
		laterButton = (Button)findViewById(R.id.btnSetNexTime);

		titleText.setText("个人信息");
		
		birthdayEdit.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		laterButton.setOnClickListener(this);

		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Seeds year, month and day with today's date, which the picker starts from and which the
		// saved birthday uses unless changed.
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		
		userInfoApi = new UserModifyRequest();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Cancels any modify request still pending when the screen goes away.
		userInfoApi.cancel();
	}

	/**
	 * 请求结束, 进度对话框已关闭
	 */
	final void dismissToast() {
		// Only drops the reference to the progress dialog; nothing here dismisses it or shows a
		// toast.
		progressDialog = null;
	}

	/**
	 * 完成后,根据情况进入相应
	 * 1.城市选择界面:如果用户当前选择的城市id为null
	 * 2.品牌选择界面:如果用户当前选择的城市id不为null, 但是用户关注的品牌id为null
	 * 3.主界面:如果用户当前选择的城市id不为null, 且用户关注的品牌id不为null
	 * */
	final void goNextPage(){
		// With no city chosen, the city screen opens with is_from_login true and
		// goto_attention_list telling it whether the brand list must follow; with a city chosen,
		// the brand list receives that city id as cityId.
		Intent intent = new Intent();
		if (TextUtils.isEmpty(AppStatusPrefs.getChooseCityId())) { // 如果还没有选择城市
			intent.setClass(this, ChooseCityActivity.class);
			intent.putExtra("is_from_login", true);
			if ( TextUtils.isEmpty(AppStatusPrefs.getAttentionList())) {
				// 没有 保存关注品牌
				intent.putExtra("goto_attention_list",true);

			} else {
				intent.putExtra("goto_attention_list", false);
			}
		}else {//如果已经选择了城市
			if (TextUtils.isEmpty( AppStatusPrefs.getAttentionList())) {//如果 没有关注品牌
				intent.setClass(this, AttentionBrandListActivity.class);
				intent.putExtra("cityId",AppStatusPrefs.getChooseCityId());
			}else {
				intent.setClass(this, MainFrameActivity.class);
			}
			
		}
        this.startActivity(intent);
        // finish removes this form, so back from the next screen does not return to it.
        finish();
	}

	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.editBirthday:// 生日
			  // Hides any open keyboard before the date picker is shown.
			  if (inputManager.isActive()) {
				  inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
			  }
			  DatePickerDialog dateDialog = new DatePickerDialog(this, new CompleteUserInfoDateSetListener(this), year, month, day);
			  dateDialog.show();
			  break;
		case R.id.btnSet://保存
             // 真实 姓名
			realName = realNameEdit.getText().toString().trim();
			if (TextUtils.isEmpty(realName)) {
				showMessage("请输入真实姓名");
				return;
			}
			
			// Validation stops at the first failure with a message: empty name, then no sex
			// chosen, then an empty birthday field.
			sex = "";
			if (maleRadio.isChecked()) {
				sex = "1";
			} else if (femaleRadio.isChecked()) {
				sex = "0";
			} else {
				showMessage("请选择性别");
				return;
			}
			
			// Only checks that the field has text; the value actually sent is built from year,
			// month and day below.
			if (TextUtils.isEmpty(birthdayEdit.getText().toString().trim())) {
				showMessage("请选择生日");
				return;
			}
		   
		    if (inputManager.isActive()) {
			    inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		    }
		    
		    // Builds yyyyMMdd with zero padding, e.g. year 1990, month 2, day 5 gives 19900305.
		    birthday = new StringBuilder("");
		    //年
		    birthday.append(String.valueOf(year));
		    //月
		    if ((month + 1) < 10) {
		    	birthday.append("0");
		    }
		    birthday.append(String.valueOf(month + 1));
		    //日
		    if (day < 10) {
		    	birthday.append("0");
		    }
		    birthday.append(String.valueOf(day));
		    
		    Logger.info("cid:" + AppStatusPrefs.getUserId());
		    Logger.info("sex:" + sex);
		    Logger.info("nickname:" + AppStatusPrefs.getUserNickName());
		    Logger.info("birthday:" + birthday.toString());
		    Logger.info("strRealName:" + realName);
		    
		    progressDialog = ProgressDialog.show(this,"操作提示","正在处理,请稍候...");
		    // The user may cancel the dialog; CompleteUserInfoCancelListener handles that.
		    progressDialog.setCancelable(true);
		    progressDialog.setIndeterminate(false);
		    progressDialog.setOnCancelListener(new CompleteUserInfoCancelListener(this));
		 
		    //修改用户	
		    userInfoApi.requestModifyUser(new CompleteUserInfoCallback(this), AppStatusPrefs.getUserId(), sex,AppStatusPrefs.getUserNickName(), birthday.toString(), realName);
		    
			break;
		case R.id.btnSetNexTime:
            //暂时不设置
			if (inputManager.isActive()) {
				inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
			}
		   //跳转页面
		   goNextPage();
		    
		    
			break;
		}	
		
	}

    /**
     * 按返回键时退出应用
     * */
	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		//按下的如果是BACK
		if (keyCoder == KeyEvent.KEYCODE_BACK ) {
			// Back exits the whole app instead of returning, and the event is still passed on to
			// the superclass.
			VeloApplication.exitApp();
			finish();
		}
		return super.onKeyDown(keyCoder, event);
	}

}
