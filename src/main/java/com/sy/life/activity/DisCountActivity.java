/*
 * Shows a merchant's coupons as swipeable pages with a sliding menu of actions. initBody and
 * initMenu build the pager, loading layout and menu buttons, which onCreate then relies on: it
 * reads index, item_id and merchant_name from the intent, fetches the coupon list through
 * DiscountApi when online, and creates the image loader exposed by getImageLoader. showPageInfo
 * and openMenu read the coupon at index from coupons, so both need the list filled. onResp reports
 * the outcome of a WeChat share as a message.
 */
package com.sy.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sy.life.api.DiscountApi;
import com.sy.life.entity.DiscountEntity;
import com.sy.life.util.ShareHelper;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import net.pridera.framework.imgload.ImageCache;
import net.pridera.framework.imgload.ImageLoader;
import net.pridera.framework.util.NetworkUtils;
import net.pridera.framework.util.Toaster;

import java.util.ArrayList;

/**
 * 商户优惠券详情
 * 
 *         带分享功能界面
 */
public class DisCountActivity extends BaseRightSlidingActivity implements IWXAPIEventHandler {

	Toaster toaster;
	
	private DiscountApi couponApi;

	private Intent intent;
	/**
	 * Holds the coupons shown as pages; index is the position of the current page in it.
	 */
	ArrayList<DiscountEntity> coupons;
	/**
	 * Starts from the intent extra index, defaulting to 0.
	 */
	int index;

	private ViewPager viewPager;
	public TextView pageInfo;

	DiscountPagerAdapter pagerAdapter;
	LinearLayout loadingLayout;

	private Button shareButton;
	private Button saveButton;
	private Button storeButton;
	private Button printButton;
	private Button grantButton;
	private Button deleteButton;
	private Button buyButton;

	ShareHelper shareHelper = null;

	private String itemId = "";

	String merchantName = "";

	private ImageLoader imageLoader;

	/**
	 * 显示当前优惠券的商户名称及页码
	 */
	void showPageInfo() {
		// Shows the current coupon's merchant as title and a 1-based page count, e.g. index 0 of 3
		// coupons reads 1/3.
		if (coupons != null) {
			setMenuVisible(true);
			setTitleText(coupons.get(index).getMerchant_name());
			pageInfo.setVisibility(View.VISIBLE);
			pageInfo.setText((index + 1) + "/" + coupons.size());
		}
	}

	@Override
	protected final void initBody(LinearLayout body) {
		//初始化优惠券viewpanger 页面
		LayoutInflater factory = LayoutInflater.from(this);
		View convertView = factory.inflate( R.layout.discount, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		//初始化
		toaster = new Toaster(context);
		couponApi = new DiscountApi();
		// Starts empty; showPageInfo and openMenu read from it by index.
		coupons = new ArrayList();

		//微信分享组件
		shareHelper = new ShareHelper(this);
		// The helper gets the intent and this activity, which implements the WeChat event handler
		// that receives onResp.
		shareHelper.init(getIntent(), this);

		body.addView(convertView, params);
		pageInfo = (TextView) convertView.findViewById(R.id.txtPageInfo);
		pageInfo.setVisibility(View.GONE);

		viewPager = (ViewPager)convertView.findViewById(R.id.discount_viewpager);
		pagerAdapter = new DiscountPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(index);

		loadingLayout = (LinearLayout)convertView.findViewById(R.id.lay_loading);

		viewPager.setOnPageChangeListener(new DisCountPageChangeListener(this));
	}

	@Override
	protected final void initMenu(LinearLayout menu) 
	{
		//加载菜单按钮
		LayoutInflater factory = LayoutInflater.from(this);
		View convertView = factory.inflate( R.layout.coupon_detail_menu, null);
		menu.addView(convertView);

		shareButton = (Button)convertView.findViewById(R.id.btnShared);
		saveButton = (Button)convertView.findViewById(R.id.btnSave);
		storeButton = (Button)convertView.findViewById(R.id.btnStore);
		printButton = (Button)convertView.findViewById(R.id.btnPrint);
		grantButton = (Button)convertView.findViewById(R.id.btnGrant);
		deleteButton = (Button)convertView.findViewById(R.id.btnDel);
		buyButton = (Button)convertView.findViewById(R.id.btnBuy);

		// All buttons start hidden; openMenu decides which to show each time the menu opens.
		shareButton.setVisibility(View.GONE);
		saveButton.setVisibility(View.GONE);
		storeButton.setVisibility(View.GONE);
		printButton.setVisibility(View.GONE);
		grantButton.setVisibility(View.GONE);
		deleteButton.setVisibility(View.GONE);
		buyButton.setVisibility(View.GONE);

		// Only share, store, print and buy get click handlers here.
		shareButton.setOnClickListener(new DisCountShareClickListener(this));
		storeButton.setOnClickListener(new BuyerListClickListener(this));
		printButton.setOnClickListener(new ServerSiteClickListener(this));
		buyButton.setOnClickListener(new SettleClickListener(this));
	}

	@Override
	protected final void openMenu() {
		super.openMenu();
		//通过 控制menu界面的按钮, 来展示对应的功能
		saveButton.setVisibility(View.GONE);
		// Share shows only when the current coupon's buy value is nonzero; store and buy always
		// show, and the rest stay hidden.
		if (coupons.get(index).getBuy() == 0) {
			shareButton.setVisibility(View.GONE);
		} else {
			shareButton.setVisibility(View.VISIBLE);
		}
		storeButton.setVisibility(View.VISIBLE);
		printButton.setVisibility(View.GONE);
		grantButton.setVisibility(View.GONE);
		deleteButton.setVisibility(View.GONE);
		buyButton.setVisibility(View.VISIBLE);
	}

	public final ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * 重载父类方法，完成优惠券内容详情页面的初始化
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		intent = getIntent();
		// Guards against a null intent, so the extra reads below fall back to their defaults.
		if (intent == null) {
			intent = new Intent();
		}
		index = intent.getIntExtra("index", 0);
		itemId = intent.getStringExtra("item_id");
		merchantName = intent.getStringExtra("merchant_name");

		setMenuVisible(false);

		// Offline, no request is sent and the loading layout is hidden; couponApi and
		// loadingLayout come from initBody, so this relies on super.onCreate having run it.
		if (NetworkUtils.isConnected(context)) {
			couponApi.fetchDiscountList(new DiscountLoadCallback(this), itemId);
		} else {
			loadingLayout.setVisibility(View.GONE);
		}

		// 标题
		setTitleText(merchantName);

		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
		int screenHeight = dm.heightPixels;  
		int screenWidth = dm.widthPixels;
		// Takes the longer screen side and halves it as the image size limit, e.g. 720x1280 gives
		// 640.
		if (screenHeight < screenWidth) {
			screenHeight = screenWidth;
		}

		int maxHeight = screenHeight / 2;

		ImageCache cache = new ImageCache(this, "images");
		cache.setMemCacheSizePercent(this, 0.25f);
		imageLoader = new ImageLoader(this, maxHeight);
		// The cache may use a quarter of the memory budget and is registered through the fragment
		// manager.
		imageLoader.addImageCache(getSupportFragmentManager(), cache);
		imageLoader.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageLoader.destroy();
	}

	@Override 
	protected void onPause() {
		super.onPause();
		// Stops background image work and flushes the cache while hidden; onResume restarts the
		// work.
		imageLoader.setPauseWork(true);
		imageLoader.flushCache();
	}

	@Override 
	public void onResume() {
		super.onResume();
		imageLoader.setPauseWork(false);
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("onResp=result=", new StringBuilder(String.valueOf(0)).toString());
		String result = "";
		// Maps the share result code to a string resource; any code other than success, cancel or
		// denial reports unknown.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = getString(R.string.errcode_success);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = getString(R.string.errcode_cancel);
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = getString(R.string.errcode_deny);
			break;
		default:
			result = getString(R.string.errcode_unknown);
			break;
		}
		showMessage(result);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}
}
