/*
 * Feedback form where the user says which deals they want, with their current city shown. On first
 * creation the city name comes from the launching intent's "city_name" extra, and after recreation
 * it comes from the saved state. onSaveInstanceState writes it back under the same key so it
 * survives recreation. Clicks on the send button go to FeedbackSubmitClickListener, which is given
 * this activity, and the activity keeps the text field, FeedbackApi and input method manager in
 * package-private fields.
 */
package com.sy.life.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sy.life.api.FeedbackApi;

/**
 * 我想要优惠
 */
public class WantedCouponFeedBackActivity extends BaseVerticalActivity {

	private TextView titleView; //标题
	private TextView cityNameView; 		// 显示所在城市

	private Button rightButton; // 发送Button

	Context context; // 当前类的context对象

	EditText feedbackEdit; // 输入框

	FeedbackApi couponService; // 反馈service

	InputMethodManager inputMethodManager; // 输入法管理器

	private String cityName; // 城市名

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// 隐藏键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// 指定Activity的布局
		setContentView(R.layout.wanted_coupon_feedback);

		if (savedInstanceState == null) {

			// 获取页面传递过来的城市参数
			if (getIntent().getExtras() != null) {

				cityName = getIntent().getExtras().getString("city_name");
			}

		} else {

			cityName = savedInstanceState.getString("city_name");

		}


		//获取Context对象
		context = this;

		//获取调用Service的对象
		couponService = new FeedbackApi();

		// 获取输入法管理器
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		titleView = (TextView) findViewById(R.id.comm_txt_title);		
		titleView.setText("我想要优惠");		

		rightButton = (Button) findViewById(R.id.comm_btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.btn_send_bg);

		cityNameView = (TextView) findViewById(R.id.txt_city_name);

		cityNameView.setText("您当前的城市是： " + cityName);

		feedbackEdit = (EditText) findViewById(R.id.edt_feedback);

		//发送反馈处理
		rightButton.setOnClickListener(new FeedbackSubmitClickListener(this));

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString("city_name", cityName);
	}

}
