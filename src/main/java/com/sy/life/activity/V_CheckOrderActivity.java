/*
 * Shows an order confirmation screen and sends the payment through one of two mobile payment
 * services. onCreate posts an order lookup to a background thread, and handler fills the screen
 * from the CheckSMSCode it gets back. The pay button then asks for payment data, and handler
 * stores that answer in payResult. It then routes to the Tenpay path (mHandler) or the Alipay path
 * (myHandler) according to payType. A confirmed payment on either path ends in getoShare, which
 * asks whether to share or go home.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.sy.life.Thread.CheckOrderThread;
import com.sy.life.Thread.GetMobilePayThread;
import com.sy.life.pay.PayDialogs;
import com.sy.life.pay.PayResultVerifier;
import com.sy.life.pay.PayServiceChecker;
import com.sy.life.pay.RsaSignUtil;
import com.sy.life.pay.SecurePayer;
import com.sy.life.entity.CheckSMSCode;
import com.sy.life.help.Helper;
import com.sy.life.manager.V_CheckOrderManager;
import com.tenpay.android.service.TenpayServiceHelper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 */
public class V_CheckOrderActivity extends V_BaseActivity {
	TextView tvZhangHao,tvOrderNum,tvName,tvPrice,tvNum,tvTatol,tvJifen,tvDiKou,tvYingFuMoney;
	RadioButton radioZhifu,radioCaifu;
	RadioGroup radioGroupPay;
	Button butPay;
	
	V_CheckOrderManager v_CheckOrderManager;
	/**
	 * Starts as an empty object, so a pay click before the lookup answers builds its URL from this
	 * default's trade number.
	 */
	CheckSMSCode checkSMSCode = new CheckSMSCode();
	int payType = 2;//支付类型:1为财付通,2为支付宝(初始化为支付宝)
	/**
	 * Set by handler case 2 and read by gotoCaifutong or initProductList, so it always holds the
	 * latest payment answer.
	 */
	String payResult = null;
	DecimalFormat df = new DecimalFormat("#.##");

	/**
	 * Passed to TenpayServiceHelper.pay as the message code, and matched by mHandler when the
	 * Tenpay result comes back.
	 */
	static final int MSG_PAY_RESULT = 100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.v_check_order);
		super.onCreate(savedInstanceState);
		System.out.println("money------>"+b.getString("money"));
		//初始化
		v_CheckOrderManager = new V_CheckOrderManager(this);
		//获取界面
		this.tvZhangHao = (TextView)this.findViewById(R.id.tvZhangHao);
		this.tvOrderNum = (TextView)this.findViewById(R.id.tvNum);
		this.tvName = (TextView)this.findViewById(R.id.tvName);
		this.tvPrice = (TextView)this.findViewById(R.id.tvPrice);
		
		this.tvNum = (TextView)this.findViewById(R.id.tvOrderNum);//购物数量
		this.tvTatol =(TextView)this.findViewById(R.id.tvTatol);
		
		this.tvJifen = (TextView)this.findViewById(R.id.tvJifen);
		this.tvDiKou = (TextView)this.findViewById(R.id.tvDiKou);
		this.tvYingFuMoney = (TextView)this.findViewById(R.id.tvYingFuMoney);
		this.radioZhifu = (RadioButton)this.findViewById(R.id.radioZhifu);
		this.radioCaifu = (RadioButton)this.findViewById(R.id.radioCaifu);
		this.radioGroupPay = (RadioGroup)this.findViewById(R.id.radioGroupPay);
		this.butPay =(Button)this.findViewById(R.id.butPay);
		
		this.radioGroupPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				switch (checkedId) {
				case R.id.radioZhifu:
					MobclickAgent.onEvent(V_CheckOrderActivity.this, "Event_5_10_3");
					payType =2;
					break;
				case R.id.radioCaifu:
					MobclickAgent.onEvent(V_CheckOrderActivity.this, "Event_5_10_4");
					payType = 1;
					break;
				}
			}
		});
		
		this.butPay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(V_CheckOrderActivity.this, "Event_5_10_5");
				// payType is read at click time, so the radio choice made last decides which
				// service's payment data is requested.
				String url = v_CheckOrderManager.getMobilePayURL("SHIYING", checkSMSCode.getTradenum(), payType);
				new GetMobilePayThread(handler, url).start();
			}
		});
		
		// The progress dialog opened here is closed by dismissPd at the top of
		// handler.handleMessage when any reply arrives.
		this.startPD();
		//调用Manager中的方法,进行网络交互
		String vcode = "";
		// A logged-in user sends the stored phone, islogin "0" and an empty vcode, while a guest
		// sends the entered phone and vcode with islogin "1".
		String islogin = "0";
		String mpno = this.getUserInfoTel();//登录与未登录使用不同的参数
		if(!this.isLogin()){//如果没有登录,那么将使用动态密码
			vcode = b.getString("vcode");
			islogin = "1";
			mpno = b.getString("phone");
		}
		
		final String actid = "SHIYING";//活动ID,所有活动都填这个值
		String itemid = b.getString("DiscountID");
		String count = b.getString("count");
		String score = b.getString("score");
		String money = b.getString("money");
		//这里特殊处理,剔除两位小数
		if(money.substring(money.length()-2, money.length()).equals("00"))
		{
			money = money.substring(0, money.length()-3);
		}
		
		String mtype = "Android";
		String mversion = android.os.Build.VERSION.RELEASE;
		String mcode = Helper.getPhoneID(this);
		//交互
		String url = this.v_CheckOrderManager.getVLCheckSMSCodeURL(actid, mpno, vcode, islogin, itemid, count, score, money, mtype, mversion, mcode);
		new CheckOrderThread(handler, url).start();
	}

	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Every message closes the dialog first, whatever its what value, including a failed
			// lookup.
			dismissPd();
	    	Bundle b = msg.getData();
			switch (msg.what) {
			case 1:
				// A null result means the lookup failed; the else branch then shows the server
				// message and closes the screen when it is confirmed.
				checkSMSCode = (CheckSMSCode)b.getSerializable("CheckSMSCode");
				if(checkSMSCode!=null)//如果可以取到
				{
					//显示出来,注意处理的方式
					tvName.setText(checkSMSCode.getTradename());
					tvOrderNum.setText(checkSMSCode.getTradecount());
					tvPrice.setText(doRound(Double.valueOf(checkSMSCode.getTradeprice())));//保留两位小数
					tvNum.setText(checkSMSCode.getTradenum());
					// Example: count 2 at price 15 gives 30.00; score 500 deducts 500/100 = 5.00,
					// so 25.00 is shown as payable.
					double totalMoney = Double.parseDouble(checkSMSCode.getTradecount())* Double.parseDouble(checkSMSCode.getTradeprice());
					tvTatol.setText(doRound(totalMoney)+"");
					tvJifen.setText(checkSMSCode.getTradescore());
					tvDiKou.setText(doRound(Integer.valueOf(checkSMSCode.getTradescore())/100.00));
					double allMoney = totalMoney - (Double.parseDouble(checkSMSCode.getTradescore()) / 100.00);//总金额减去抵扣费用
					tvYingFuMoney.setText(doRound(allMoney)+"");
					
					// Shows the first seven characters of the account number followed by XXXX, so
					// mpno must have at least seven characters.
					tvZhangHao.setText(checkSMSCode.getMpno().subSequence(0, 7)+"XXXX");//账号部分隐藏
				}else
				{
					//显示错误信息,逻辑,查询不到就是不能支付,但是不要进行下一步的操作
					String message = b.getString("message");
					if(message!=null)
					{
						new AlertDialog.Builder(V_CheckOrderActivity.this)
							.setTitle("操作提示")
							.setMessage(message)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {									
								@Override
								public void onClick(DialogInterface dialog, int which) {
									//关闭当前界面
									finish();
								}
							}).create().show();
					}
				}
				break;
				
			case 2://获取支付信息之后的回调
				String result = b.getString("result");
				System.out.println("result------------------->"+result);
				// Only code "0" stores the answer and starts payment; any other code is dropped
				// without a message.
				if(b.getString("code").equals("0"))
				{
					payResult = result;
					if(payType==1)
					{
						gotoCaifutong();
					}else
					{
						gotoZhifubao();
					}
				}
				break;
				
			case 3:
				Toast.makeText(V_CheckOrderActivity.this, "感谢您的惠顾，积分支付已成功！您可在商户处刷VELO卡或通过短信验证码使用。", Toast.LENGTH_LONG).show();
				getoShare();
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	//保留两位小数
	private String doRound(double num) {
		// DecimalFormat "#.##" drops trailing zeros, so 3 becomes "3" and gets ".00" appended,
		// while 3.456 becomes "3.46" and 3.5 stays "3.5".
		String str = df.format(num);
		if(str.indexOf(".")==-1)//不包含
		{
			str = str+".00";
		}
		return str;
	}
	//解析字符串,取出tokenID和BargainorId
	private String[] info(String message) {
		// For "abc_def" this gives {"abc", "def"}; gotoCaifutong reads both entries, so the answer
		// must contain an underscore.
		String[] infos =  message.split("_");
		return infos;
	}
	//转到财付通支付
	private String mTokenId = "";
	private String mBargainorId = "";
	private void gotoCaifutong() {
		//拿到返回的TokenID和BargainorId
		String result = payResult;
		System.out.println("result------------>"+result);
		// The literal text "null" is treated like an empty answer and starts no Tenpay payment.
		if(result!=null&&!result.equals("")&&!result.equals("null"))
		{
			String[] infos = info(result);
			mTokenId = infos[0];
			mBargainorId = infos[1];
			TenpayServiceHelper tenpayHelper = new TenpayServiceHelper(this);
			tenpayHelper.setLogEnabled(true);
			// When the Tenpay service is missing, its install is requested and pay is still called
			// afterwards.
			if (!tenpayHelper.isTenpayServiceInstalled()) {
				tenpayHelper.installTenpayService();
			}
			
			HashMap<String,String> payInfo = new HashMap<String, String>();
			payInfo.put("token_id", mTokenId);
			payInfo.put("bargainor_id", mBargainorId);
			tenpayHelper.pay(payInfo, mHandler, MSG_PAY_RESULT);
		}
	}
	
	protected Handler mHandler = new Handler() {
	
		@Override
		public void handleMessage(Message msg) {
			String strRet = "";
			switch (msg.what) {
			case MSG_PAY_RESULT:
				strRet = (String) msg.obj;
				String statusCode=null,info =null,result =null;
				try{
					// If a key is missing, the exception skips the remaining reads, so those
					// fields stay null in the dialog text.
					JSONObject jo=new JSONObject(strRet);
					statusCode=jo.getString("statusCode");
					info=jo.getString("info");
					result=jo.getString("result");
				}catch (JSONException e) {
					e.printStackTrace();
				}
				String ret = "statusCode = "+statusCode+", info = "+info+", result = "+result;
				// Only statusCode "0" shows the result and the share prompt; other codes close
				// nothing and show nothing.
				if("0".equals(statusCode)){
					new AlertDialog.Builder(V_CheckOrderActivity.this)
					.setTitle("支付结果")
					.setMessage(ret)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.setCancelable(false).create().show();
					getoShare();
				}
				break;
			}
		}
	
	};

	//转到支付宝支付
	private ProgressDialog mProgress = null;
	
	private void gotoZhifubao() {
		initProductList();
	}
	/**
	 * 调用支付宝支付
	 */
	private void initProductList() {
		PayServiceChecker mspHelper = new PayServiceChecker(this);
		// When the payment service is absent the method returns without payment or message.
		boolean isMobile_spExist = mspHelper.isServiceAvailable();//检测是否存在支付控件
		if (!isMobile_spExist)
			return;
		String orderInfoEncoded = payResult;
		try {
			String orderInfo = doEscape(orderInfoEncoded);
			Log.d("b", "i--->" + orderInfo);
			System.out.println("result-->-->-->"+orderInfo);
			
			SecurePayer msp = new SecurePayer();
			// SecurePayer posts what AlixId.RQF_PAY (1), the case that myHandler handles when the Alipay
			// result arrives.
			boolean bRet = msp.pay(orderInfo, myHandler, this);
			System.out.println(bRet);
			// Any previous progress dialog is closed before a new one is shown, so mProgress
			// refers to one dialog at a time; myHandler closes it when the result arrives.
			if (bRet) {
				if (mProgress != null) {
					closeProgress();
					mProgress = null;
				}
				mProgress = PayDialogs.showProgress(this, "正在支付");
			}
		} catch (Exception e) {
			// Any failure while escaping or calling the payer ends here with a short toast instead
			// of a crash.
			Toast.makeText(this, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
		}
	}
	private String doEscape(String orderResult) {
		// &quot; is replaced before &amp; so that an escaped "&amp;quot;" ends up as the text
		// "&quot;" rather than a double quote. The server's order string is unescaped only once.
		return orderResult.replaceAll("&quot;", "\"").replaceAll("&amp;", "&");
		
	}
	
	String getOutTradeNo() {
		// Keeps the first 15 characters: ten date digits and the first five characters of the
		// random int's decimal text, which can start with a minus sign.
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
		Date date = new Date();
		String key = format.format(date);
		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	String sign(String signType, String content) {
		return RsaSignUtil.rsaSign(content, "");
	}

	String getSignType() {
		// Returns a key="value" fragment with the quotes included, in the same form as getCharset.
		return "sign_type=\"RSA\"";
	}

	String getCharset() {
		return "charset=\"utf-8\"";
	}

	/**
	 * 检测是否可以支付
	 */
	private boolean checkInfo() {
		String partner = "";
		String seller = "";
		if ((partner == null || partner.length() <= 0) || (seller == null || seller.length() <= 0))
			return false;
		return true;
	}
	private Handler myHandler = new Handler() {

		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				switch (msg.what) {
				case 1: {
					closeProgress();
					try {
						String memo = "memo=";
						// For text containing "memo=abc;result=" the memo becomes "abc"; if either
						// marker is missing, substring throws and the catch shows the raw result.
						int imemoStart = strRet.indexOf("memo=");
						imemoStart += memo.length();
						int imemoEnd = strRet.indexOf(";result=");
						memo = strRet.substring(imemoStart, imemoEnd);

						// 先验签通知
						PayResultVerifier resultChecker = new PayResultVerifier(strRet);
						// A return value of 1 means the signature check failed; every other value
						// is treated as verified.
						int retVal = resultChecker.verifyPayResult();
						if (retVal == 1) {
							PayDialogs.showAlert(V_CheckOrderActivity.this, "提示", getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert);
						} else {// 验签成功
							PayDialogs.showAlert(V_CheckOrderActivity.this, "提示", memo, R.drawable.infoicon);
							
							//增加状态码校验
							System.out.println("memo:"+memo);
							System.out.println("strRet:"+strRet);
							// Takes the text between the first "{" and the first "}" of the
							// result, and only "9000" there leads to the share prompt.
							int start = strRet.indexOf("{");
							int end = strRet.indexOf("}");
							String res = strRet.substring(start+1, end);
							System.out.println("payresult->"+res);
							if(res.equals("9000")){
								getoShare();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						// Any parsing failure still shows the raw result string so the user sees
						// the service's answer.
						PayDialogs.showAlert(V_CheckOrderActivity.this, "提示", strRet, R.drawable.infoicon);
					}
					break;
				}
				default:
					break;
				}
				super.handleMessage(msg);
			}catch (Exception e) {
				e.printStackTrace();
				
			}
		}
	};
	/**
	 * close the progress bar.
	 */
	void closeProgress() {
		try {
			// Setting mProgress to null makes repeated calls harmless, and exceptions from dismiss
			// are only logged.
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//跳转分享界面
	private void getoShare()	{
		//询问是否去分享
		new AlertDialog.Builder(this).setTitle("提示").setMessage("现在就去分享购物体验？").setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Declining returns to the home screen and clears the activities above it.
				intent.setClass(V_CheckOrderActivity.this, V_HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//加上这句会清除掉之前的界面
				intent.putExtras(b);
				startActivity(intent);
			}
		}).setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				intent.setClass(V_CheckOrderActivity.this, V_ShareCommentActivity.class);
				// Accepting adds c "2" and pay "pay" to the extras and share "qiandao" to the
				// intent before opening the share comment screen.
				b.putString("c", "2");
				b.putString("pay", "pay");
				intent.putExtra("share", "qiandao");
				intent.putExtras(b);
				startActivity(intent);
			}
		}).create().show();
	}
}
