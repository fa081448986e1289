/*
 * Checkout screen for buying discount vouchers, with an optional deduction from user points; it
 * can also pay an order that already exists. onCreate reads the order or voucher values from saved
 * state or intent extras, binds the views, installs listeners that each get this activity, and
 * calls updatePrice once. updatePrice turns quantity, unit price and the user's points into the
 * total, the point deduction and the cash due, and records integralUsed. Payment starts through
 * startAlipay or startTenpay, whose results come back on payHandler and callbackHandler. onDestroy
 * cancels both request objects, closes open dialogs and recycles the payment icons.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sy.life.api.CreateOrderRequest;
import com.sy.life.api.UserDetailRequest;
import com.sy.life.pay.PayDialogs;
import com.sy.life.pay.PayServiceChecker;
import com.sy.life.pay.SecurePayer;
import com.sy.life.util.AppStatusPrefs;
import com.sy.life.util.VeloApplication;
import net.pridera.framework.util.Logger;
import com.tenpay.android.service.TenpayServiceHelper;

import java.text.DecimalFormat;
import java.util.HashMap;

/* *********************************************************************
 * Function:     * 使用积分结算窗口
 * *********************************************************************
 */
public class SettleActivity extends BaseActivity {
	
	//信息接口
	private UserDetailRequest orderApi = null;
	
	//创建支付交易接口
	CreateOrderRequest payApi = null;
	
	//待支付的数据
	boolean fromMyOrders = false;
	/**
	 * Filled from saved state or intent extras in onCreate; amount is parsed as a number only when
	 * fromMyOrders is true.
	 */
	String tradeNum = "";
	private String amount = "";
	
	//待购买的抵用券数据
	String discountId = "";
	private String discountTitle = "";
	private String discountPrice = "";
	/**
	 * Parsed from discountPrice in onCreate and set to 0 if parsing fails, so every voucher total
	 * then comes out as 0.
	 */
	private double unitPrice = 0;

	//财付通支付结果事件管理器
	protected Handler callbackHandler = new OrderResultHandler(this);
	
	//支付结果事件管理器
	Handler payHandler = new PayResultHandler(this);
	
	//支付对话框
	ProgressDialog payDialog = null;

	//加载对话框
	ProgressDialog loadingDialog = null;
		
	//标题视图
	private TextView titleView = null;
	
	//购买视图
	private LinearLayout buyLayout = null;
	
	//内容文本
	private TextView contentView = null;
	
	//优惠券单价
	private TextView priceView = null;
	
	//数量编辑框
	EditText numberEdit = null;
	
	//总额文本
	private TextView totalView = null;
	
	//积分文本
	TextView integralView = null;
	
	//使用积分复选框
	CheckBox integralCheck = null;
	
	//使用积分时布局
	LinearLayout useIntegralLayout = null;
	
	//不使用积分时布局
	TextView notUseIntegralView = null;
	
	//积分抵钱文本
	private TextView integralDiscountView = null;
	
	//应付现金文本
	TextView totalPayView = null;
	
	//支付方式布局
	private RelativeLayout payMethodLayout = null;
	
	//支付方式图标
	ImageView payMethodImage = null;

	//支付按钮
	private Button payButton = null;
	
	//支付方式图标
	Bitmap zhibubaoIcon = null;
	/**
	 * Decoded in onCreate and recycled in onDestroy; either icon may stay null if decoding ran out
	 * of memory.
	 */
	Bitmap caifutongIcon = null;

	//输入管理器
	InputMethodManager inputMethod = null;
	
	//本次操作选择积分数量
	int integral = 0;
	
	//使用积分金额
	double integralUsed = 0.0;
	
	//默认支付方式
	int defaultPayType = 2;

	//金额格式
	DecimalFormat moneyFormat = new DecimalFormat("#.##");
	
	//金额格式转换
	String formatMoney(double money) {
		
		//先将数字转换为字符串格式
		String s = moneyFormat.format(money);
		
		//不包含小数点时加两个0
		if (s.indexOf(".") == -1) {
			
			// "#.##" drops trailing zeros, so 12.0 formats as "12" and becomes "12.00", while 12.5
			// already has a dot and stays "12.5".
			s = s + ".00";
		}
		
		//返回转换后的金额
		return s;
	}
	
	//使用财付通支付，支付信息格式为 token_id 与 bargainor_id 以下划线连接
	static void startTenpay(SettleActivity activity, String payInfo) {
		
		// Empty text, null or the literal text "null" starts nothing. Otherwise the text is split
		// at "_": the first part is the token id and the second is the bargainor id.
		if (payInfo != null && !payInfo.equals("") && !payInfo.equals("null")) {
			
			String[] parts = payInfo.split("_");
			String tokenId = parts[0];
			String bargainorId = parts[1];
			
			TenpayServiceHelper helper = new TenpayServiceHelper(activity);
			helper.setLogEnabled(true);
			
			//未安装财付通服务时先安装
			if (!helper.isTenpayServiceInstalled()) {
				
				// After asking for the service install, the method still goes on to build the map
				// and call pay.
				helper.installTenpayService();
			}
			
			HashMap map = new HashMap();
			map.put("token_id", tokenId);
			map.put("bargainor_id", bargainorId);
			// The payment result is delivered to callbackHandler, which was created with this
			// activity.
			helper.pay(map, activity.callbackHandler, 100);
		}
	}
	
	//刷新价格
	final void updatePrice() {
		
		//从我的订单跳转时，直接显示订单金额
		if (fromMyOrders) {
			
			// An existing order ignores quantity and points; the cash due is just the passed
			// amount, and the buy layout is hidden in onCreate.
			totalPayView.setText(formatMoney(Double.valueOf(amount)));
			
		} else {
			
			//获取抵用券数量
			String s = numberEdit.getText().toString().trim();
			
			//数量正确时
			if (!TextUtils.isEmpty(s)) {
				
				//计算总金额
				int quantity = Integer.valueOf(s);
				// Example: quantity 3 at unit price 2.5 gives 7.5, so needIntegral is 750, at 100
				// points per money unit.
				double price = quantity * unitPrice;
				
				//金额乘以百倍后做为最大抵用积分
				int needIntegral = (int) (price * 100);
				
				//积分不少于100时，启用积分使用控件
				if (integral >= 100) {
					
					//启用积分使用控件，并维持当前选择状态
					integralCheck.setEnabled(true);
					
				} else {
					
					//积分超过当前价格，开启使用选项，并维持当前选择状态
					if (integral >= needIntegral) {
						
						//启用积分使用控件，并维持当前选择状态
						integralCheck.setEnabled(true);
						
					} else {
						
						//未超过，禁用积分使用控件，并置为未选中
						integralCheck.setChecked(false);
						// The checkbox stays enabled when the user has at least 100 points or
						// enough points to cover the whole price. Example: 50 points against a
						// price of 1.0 (needIntegral 100) clears and disables it.
						integralCheck.setEnabled(false);

					}
				
				}
				
				//设置价格文本
				totalView.setText(formatMoney(price));
				
				//使用积分时，计算积分支付和现金的数额，否则均置为零
				if (integralCheck.isChecked()) {
					
					//所需积分不少于现有积分时，使用全部整百积分抵扣
					if (needIntegral >= integral) {
						
						//积分抵扣金额为积分除以100取整，其余以现金支付
						double discount = (double) (integral / 100);
						// integral / 100 is integer division, so only whole hundreds count.
						// Example: 750 needed and 420 held gives a discount of 4, cash due of 3.5
						// and integralUsed of 400.
						integralDiscountView.setText(formatMoney(discount));
						totalPayView.setText(formatMoney(price - discount));
						
						//设置实际使用积分
						integralUsed = (int)((double)(integral / 100)) * 100;
						
					} else {
						
						//积分足够，全部金额以积分抵扣
						integralDiscountView.setText(formatMoney(price));
						// Reached only when the user has more points than needed. Example: price
						// 7.5 with 1000 points uses 750 points, pays 0 in cash and shows 250
						// points left.
						totalPayView.setText(formatMoney(0));
						
						//设置实际使用积分
						integralUsed = Math.round(price * 100.0);
					}
					
				} else {
					
					//清空积分抵钱款
					integralDiscountView.setText(formatMoney(0));
					
					//设置实际应付金额
					totalPayView.setText(formatMoney(price));
					
					//未使用积分
					integralUsed = 0.0;
				}
				
				//更新积分，去除抵现金额后的积分
				integralView.setText(String.valueOf(integral - (int)integralUsed));

			}
			
		}
		
	}
	
	//使用支付宝支付
	static void startAlipay(SettleActivity activity, String orderInfo) {
		
		//支付服务可用时发起支付
		if (new PayServiceChecker(activity).isServiceAvailable()) {
			
			// If the checker reports the service unavailable, the method returns without feedback.
			try {
				
				String info = orderInfo.replaceAll("&quot;", "\"").replaceAll("&amp;", "&");
				// "&quot;" is replaced before "&amp;", so "&amp;quot;" ends as "&quot;" and not as
				// a quote mark.
				boolean started = new SecurePayer().pay(info, activity.payHandler, activity);
				System.out.println(started);
				
				// The progress dialog is shown only when pay reports that it started. Any earlier
				// dialog is dismissed first so payDialog never holds two of them.
				if (started) {
					
					activity.dismissPayDialog();
					activity.payDialog = PayDialogs.showProgress(activity, "正在支付");
				}
				
			} catch (Exception e) {
				
				// Any exception from the text replacement or the pay call ends up here as a short
				// toast.
				Toast.makeText(activity, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	//关闭支付对话框
	final void dismissPayDialog() {
		
		try {
			
			// Clearing the field after dismiss lets later calls and onDestroy skip a dialog that
			// is already closed; errors from dismiss are only printed.
			if (payDialog != null) {
				
				payDialog.dismiss();
				payDialog = null;
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		//隐藏软键盘并调整布局大小
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		//设置窗口视图
		setContentView(R.layout.settle);
		
		//获取待支付的数据
		if (savedInstanceState != null) {
			
			// Saved state wins over the intent so the values survive re-creation; these keys must
			// match onSaveInstanceState.
			fromMyOrders = savedInstanceState.getBoolean("from_my_orders", false);
			tradeNum = savedInstanceState.getString("trade_num");
			amount = savedInstanceState.getString("amount");
			discountId = savedInstanceState.getString("discount_id");
			discountTitle = savedInstanceState.getString("discount_title");
			discountPrice = savedInstanceState.getString("discount_price");
			
		} else {
			
			fromMyOrders = getIntent().getBooleanExtra("from_my_orders", false);
			tradeNum = getIntent().getStringExtra("trade_num");
			amount = getIntent().getStringExtra("amount");
			discountId = getIntent().getStringExtra("discount_id");
			discountTitle = getIntent().getStringExtra("discount_title");
			discountPrice = getIntent().getStringExtra("discount_price");
		}

		//记录数据
		Logger.info("isFromMyOrders:" + fromMyOrders);
		Logger.info("tradeNum:" + tradeNum);
		Logger.info("amount:" + amount);
		Logger.info("discountId:" + discountId);
		Logger.info("discountTitle:" + discountTitle);
		Logger.info("discountPrice:" + discountPrice);
		
		//解析优惠券单价
		try {
			
			// A null or non-numeric discountPrice throws here; the catch sets unitPrice to 0
			// instead of failing the screen.
			unitPrice = Double.valueOf(discountPrice);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			unitPrice = 0d;
		}
		
		//设置标题，购买视图及购买内容
		titleView = (TextView)findViewById(R.id.comm_txt_title);
		buyLayout = (LinearLayout)findViewById(R.id.layoutForBuy);
		contentView = (TextView)findViewById(R.id.txtContent);
		priceView = (TextView)findViewById(R.id.txtPrice);
		numberEdit = (EditText)findViewById(R.id.editNumber);
		totalView = (TextView)findViewById(R.id.txtTotal);
		
		//设置积分，积分使用控件及不使用时布局
		integralView = (TextView)findViewById(R.id.txtIntegral);
		integralCheck = (CheckBox)findViewById(R.id.chkIntegral);
		useIntegralLayout = (LinearLayout)findViewById(R.id.layoutUseIntegral);
		notUseIntegralView = (TextView)findViewById(R.id.txtNotUseIntegral);
		
		//设置应付现金文本，应付总现金，支付方式及支付按钮
		integralDiscountView = (TextView)findViewById(R.id.txtIntegralDiscount);
		totalPayView = (TextView)findViewById(R.id.txtTotalPay);
		payMethodLayout = (RelativeLayout)findViewById(R.id.layoutPayMethod);
		payMethodImage = (ImageView)findViewById(R.id.imgPayMethod);
		payButton = (Button)findViewById(R.id.btnPay);
		
		//从订单跳转时隐藏购买布局
		if (fromMyOrders) {
			
			// When paying an existing order, the quantity and point sections are hidden, matching
			// updatePrice, which then shows only the amount.
			buyLayout.setVisibility(View.GONE);
		}
		
		//使用积分结算标题内容
		titleView.setText("购买结账");

		//光标移到数量框文本末尾
		numberEdit.setSelection(numberEdit.getText().toString().trim().length());
		
		//设置优惠券单价
		priceView.setText(formatMoney(unitPrice));
		
		//记录积分数量
		integral = AppStatusPrefs.getUserIntegral();
		
		//当积分为0时，禁用使用控件
		if (integral <= 0) {
			
			//禁用积分使用控件
			integralCheck.setClickable(false);
			
		} else {
			
			//启用积分使用控件
			integralCheck.setClickable(true);
		}
		
		//设置当前积分数量
		integralView.setText(String.valueOf(integral));
		
		//抵用券内容
		contentView.setText(discountTitle);
		
		//设置提交，支付方式，积分使用多类按钮的事件管理器
		payButton.setOnClickListener(new SubmitClickListener2(this));
		// Each listener is handed this activity, which is why the fields it works with are
		// package-visible rather than private.
		payMethodLayout.setOnClickListener(new PayMethodClickListener(this));
		integralCheck.setOnCheckedChangeListener(new PaymentToggleListener(this));
		
		//设置数量改变事件管理器
		numberEdit.addTextChangedListener(new SettleTextWatcher(this));
		
		//初始化金额
		updatePrice();
		
		//引入支付方式图标
		try {
			
			// OutOfMemoryError is caught so the screen still opens, leaving one or both icons
			// null.
			zhibubaoIcon = BitmapFactory.decodeResource(getResources(), R.drawable.pay_zhibubao);
			caifutongIcon = BitmapFactory.decodeResource(getResources(), R.drawable.pay_caifutong);

		} catch (OutOfMemoryError e) {
			
			e.printStackTrace();
		}
		
		//获取输入管理器
		inputMethod = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		//初始化接口
        orderApi = new UserDetailRequest();
        
        //创建支付交易接口
        payApi = new CreateOrderRequest();
        
        //购买抵用券获取积分
        if (!fromMyOrders) {
        	
        	//发起请求
        	orderApi.requestUserScore(new SettlePointsCallback(this), AppStatusPrefs.getUserId());
        }

	}
	
	@Override
	protected void onDestroy() {
		
		// orderApi and payApi are always created in onCreate, so both cancel calls run on non-null
		// objects.
		super.onDestroy();
		
		//终止所有请求
        orderApi.cancel();
        payApi.cancel();
        
		//关闭加载对话框
		if (loadingDialog != null) {
			
			if (loadingDialog.isShowing()) {
				
				// A dialog is dismissed and cleared only while it is showing; a dialog that is
				// hidden keeps its reference.
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
        
		//关闭支付对话框
		if (payDialog != null) {
			
			if (payDialog.isShowing()) {
				
				payDialog.dismiss();
				payDialog = null;
			}
		}
		
		//回收支付方式图标
		if (zhibubaoIcon != null) {
			
			if (!zhibubaoIcon.isRecycled()) {
				
				// Recycling frees the bitmap memory; the null check and isRecycled guard keep
				// recycle from running on a missing or already recycled icon.
				zhibubaoIcon.recycle();
				zhibubaoIcon = null;
			}
		}

		//回收支付方式图标
		if (caifutongIcon != null) {
			
			if (!caifutongIcon.isRecycled()) {
				
				caifutongIcon.recycle();
				caifutongIcon = null;
			}
		}
		
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		//记录统计事件
		com.a.a.a.a(VeloApplication.getContext(), "Event_5_10_6");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		// Keys must match those read in onCreate, or the restored screen loses its order or
		// voucher data.
		outState.putBoolean("from_my_orders", fromMyOrders);
		outState.putString("trade_num", tradeNum);
		outState.putString("amount", amount);
		outState.putString("discount_id", discountId);
		outState.putString("discount_title", discountTitle);
		outState.putString("discount_price", discountPrice);
		
		super.onSaveInstanceState(outState);
	}
}
