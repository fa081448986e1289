/*
 * Shows one coupon's thumbnail in a WebView and lets the user collect it to a phone number or open
 * the service-site screen. onCreate reads the Coupon extra, hides both buttons when a "NoShouCang"
 * extra is present, and loads a small HTML page wrapping the thumbnail URL. Collecting asks for a
 * phone number and flags whether the coupon's types include "出示使用". It then starts
 * AddMyCouponThread with a signed URL. myHandler answers any message with a success dialog whose
 * text depends on that flag; confirming it closes the screen.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mobclick.android.MobclickAgent;
import com.sy.life.R;
import com.sy.life.Thread.AddMyCouponThread;
import com.sy.life.entity.Coupon;
import com.sy.life.help.Helper;
import com.sy.life.help.Url;

public class V_MyCenterCouponDetailActivity extends V_BaseActivity {



	Button butShouCang, butTiYanZhan;
	ImageView iv_Coupon_Detail;
	String url;


	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.coupon_detail);
		super.onCreate(arg0);

		butShouCang = (Button) findViewById(R.id.butShouCang);
		butTiYanZhan = (Button) findViewById(R.id.butTiYanZhan);
		progressBar  =(ProgressBar) findViewById(R.id.progressBar);

		// Replaces the default Coupon created at construction with the one passed in, which later
		// supplies the thumbnail, eid and type list.
		coupon = (Coupon) b.getSerializable("coupon");


		// The value is not examined; any non-null "NoShouCang" string hides both the collect and
		// service-site buttons.
		if (b.getString("NoShouCang") != null) {
			butShouCang.setVisibility(View.GONE);
			butTiYanZhan.setVisibility(View.GONE);
		}

		int widthMain = Helper.getWidth(this)/2 - 208;
		widthMain = widthMain/2;

		webProductdescribe = (WebView) findViewById(R.id.webProductDetail);
		     WebSettings webSettings = webProductdescribe.getSettings();  
		     
		     //设置可以进行缩放
		     webSettings.setBuiltInZoomControls(true);
		     
				String thumimg = coupon.getThumimg() ;
				String str ="";
				
				// Builds a minimal page with the coupon thumbnail in a centred table cell; the
				// viewport meta scales it to the device width.
				str = "<html>"
						+ "<head>"
						+ "<meta name=\"viewport\" content=\"width=device-width, minimum-scale=1.0\"/>"
						+ "<style type=\"text/css\">"
						+ "html, body {"
						+ "margin-left: 22;"
						+ "padding: 2;"
						+ "} "
						+ "img {"
						+ "border: none;"
						+ "}"
						+ "</style>"
						+ "<head>"
						+ "<body style=\"vertical-align:middle ;\">"
						+ "<table><tr><td align=\"center\">"
						+ "<img src=\""+thumimg+"\" />"
						+ "</td></tr></table>"
						+ "</body>"
						+ "</html>";
				

			     // Both clients are field initialisers, so they already exist when onCreate
			     // attaches them here.
			     webProductdescribe.loadData(str,  
			                        "text/html", "UTF-8");  
			     webProductdescribe.setWebChromeClient(webChromeClient);
			     webProductdescribe.setWebViewClient(webViewClient);

		butShouCang.setOnClickListener(myOnClickListener);
		butTiYanZhan.setOnClickListener(myOnClickListener);

	}


	Coupon coupon = new Coupon();
	WebView webProductdescribe;
	Bitmap bit = null;
	ProgressBar progressBar;

	/**
	 * handleMessage does not look at what or the data; every message shows the collected dialog
	 * and closes the progress dialog.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			showMSMMessage();
			dismissPd();
			super.handleMessage(msg);
		}
	};

	View.OnClickListener myOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.butShouCang:
				
				MobclickAgent.onEvent(V_MyCenterCouponDetailActivity.this,"Event_5_14_3");
				
				showPhoneInputDialog();

				break;
			case R.id.butTiYanZhan:
				
				MobclickAgent.onEvent(V_MyCenterCouponDetailActivity.this,"Event_5_14_4");
				
				// Reuses the intent held by the base activity, retargeted at ServerSiteActivity.
				intent.setClass(V_MyCenterCouponDetailActivity.this,
						ServerSiteActivity.class);
				startActivity(intent);
				break;
			}
		}
	};

	private void showPhoneInputDialog() {
		final EditText et = new EditText(this);
		if (isLogin()) {
			et.setText(getUserInfoTel());
		}
		et.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		new AlertDialog.Builder(this).setTitle("请输入手机号:").setView(et)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Only checks for exactly 11 characters after trimming; for example, "
						// 13800000000 " passes and is sent trimmed.
						if (et.getText().toString().trim().length() == 11) {
							startPD();
							// Reset before each request so an earlier coupon's flag cannot carry
							// over; set when any comma-separated type equals "出示使用".
							isSMS = false;
							String type[] = coupon.getType().split(",");
							for (int i = 0; i < type.length; i++) {
								if (type[i].equals("出示使用")) {
									isSMS = true;
									break;
								}
							}
							String actid = "SHIYING";
							String mpno = et.getText().toString().trim();
							String eid = coupon.getEid();
							String vkey = Helper.vkeyBack(actid, mpno, eid);
							// The parameters are appended as a query string, and vkey is built
							// from the same actid, mpno and eid.
							String url = Url.url_AddMyCoupon
									+ "?actid="
									+ actid
									+ "&mpno="
									+ mpno
									+ "&eid="
									+ eid
									+ "&vkey=" + vkey;
							new AddMyCouponThread(myHandler, url).start();
						} else {
							showToast("未输入11位手机号");
						}
					}
				}).setNegativeButton("取消", null).create().show();
	}

	boolean isSMS = false;

	/**
	 * The default text tells the user to print the coupon at a service point; with isSMS it says
	 * to show the received SMS instead. Confirming closes the screen.
	 */
	protected void showMSMMessage() {

		String msg = "收藏后，请到维络城服务点，我的VELO->我的优惠券进行打印，消费时出示。";
		if (isSMS) {
			msg = "请注意查收，消费时请出示短信。";
		}
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle("收藏成功:")
				.setMessage(msg)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}
	
	 //在当前WebView中加载链接的WebViewClient子类  
    public class MyWebViewClient extends WebViewClient {  
        /**
         * Loading the URL here and returning true keeps followed links inside this WebView instead
         * of opening another app.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
            view.loadUrl(url);  
            return true;  
        }  
    }  
    //装饰WebView的WebChromeClient子类  
    public class MyWebChromeClient extends WebChromeClient {  
        /**
         * WebView progress runs 0–100 and window progress 0–10000, so it is scaled by 100 (e.g. 40
         * becomes 4000). The bar shows until progress reaches 100, and the title returns to the
         * app name on every call.
         */
        public void onProgressChanged(WebView view, int progress) {  
            V_MyCenterCouponDetailActivity.this.setTitle("Loading...");  
            V_MyCenterCouponDetailActivity.this.setProgress(progress * 100); 
            
            V_MyCenterCouponDetailActivity.this.progressBar.setVisibility(View.VISIBLE);
    		if (progress == 100) {
    			V_MyCenterCouponDetailActivity.this.progressBar.setVisibility(View.GONE);
    		}
    		
            V_MyCenterCouponDetailActivity.this.setTitle(R.string.app_name);  
        }  
    }  

  //生成webViewClient对象，用以装载WebView  或网页  
    public MyWebViewClient webViewClient = new MyWebViewClient();  
    //生成WebChromeClient对象，用以装饰WebView  
    public MyWebChromeClient webChromeClient = new MyWebChromeClient(); 
}
