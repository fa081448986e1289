/*
 * Coupon detail screen: a ViewPager of tickets beside a sliding menu whose buttons depend on the
 * current ticket and the launch mode. onCreate takes intent_type, index, buser_id and coupon from
 * the saved state when present, or else from the intent. Dynamic mode then fetches the merchant's
 * data through BuserInfoCallback, while other modes show the passed ticket_list at once. onCreate
 * also builds the image loader and share helper, and onResume attaches the listeners that work on
 * this activity's fields. onActivityResult handles a picked contact for the grant panel and a
 * request that removes the current ticket.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sy.life.api.CouponService;
import com.sy.life.api.MerchantApi;
import com.sy.life.api.UserDetailRequest;
import com.sy.life.entity.MyCouponList;
import com.sy.life.entity.TicketEntity;
import com.sy.life.util.ShareHelper;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import net.pridera.framework.exception.FrameworkException;
import net.pridera.framework.imgload.ImageCacheParams;
import net.pridera.framework.imgload.ImageLoader;
import net.pridera.framework.util.DialogHelper;
import net.pridera.framework.util.Logger;
import net.pridera.framework.util.NetworkUtils;

import java.util.ArrayList;

/**
 * 券详情
 */
public class TicketDetailActivity extends BaseRightSlidingActivity implements IWXAPIEventHandler {

	private Button shareButton; 		// 分享
	private Button saveButton; 			// 收藏
	private Button storeButton; 		// 商家
	private Button printButton; 		// 打印
	private Button grantMenuButton; 	// 赠送
	private Button deleteButton; 		// 删除
	private Button buyButton; 			// 购买

	public TextView pageInfoText;	//页码对象

	private Button grantButton; 	// 赠送按钮

	private Button addButton; 			// 获取手机联系人按钮

	private Button cancelButton; 		// 取消按钮

	EditText telEdit; 			// 用户电话输入框

	LinearLayout loadingLayout; 		// 载入等待动画

	LinearLayout grantDialogLayout; 	// 赠送券的布局

	ProgressDialog progressDialog = null;		// 等待动画

	ShareHelper shareHelper = null; 

	DialogHelper dialogHelper;

	private ImageLoader imageLoader;


	ViewPager viewPager; 			// 翻页视图

	TicketPagerAdapter pagerAdapter; 	// 主视图数据适配器

	/**
	 * Position of the shown ticket in ticketList and the pager; the menu, title and result
	 * handling read it, and it is saved under "index".
	 */
	int currentIndex; 
	/**
	 * Launch mode: "my_coupon" enables the delete and grant options and skips the guide dialog,
	 * "dynamic" loads from the network, and a null value becomes "no_dynamic".
	 */
	String intentType = ""; 

	String couponCode = ""; // coupon code

	CouponService couponService; 		// 优惠券service

	private MerchantApi dynamicService; 		// 商家service

	UserDetailRequest ticketStore; 	// 数据持久化

	/**
	 * Each item is cast to TicketEntity; type 0 is treated as a coupon and any other type as a
	 * discount ad when the title is set.
	 */
	ArrayList ticketList; 		// 优惠券集合

	private Intent intent; 
	private String buserId = ""; // 商家ID

	/**
	 * Vertical offset the pager is animated to while the grant panel is shown.
	 */
	int slideDistance; 		// 滑动距离

	/**
	 * Holds the last number read from the picked contact, which is then written into telEdit.
	 */
	String phoneNumber; 

	/**
	 * 显示等待对话框
	 */
	static void showProgress(TicketDetailActivity activity, String title, String message) {
		// The dialog is stored on the activity so that dismissProgress can dismiss it later. It is
		// cancelable, so the user can close it with back.
		activity.progressDialog = ProgressDialog.show(activity, title, message);
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.setIndeterminate(false);
	}

	/**
	 * 更新Title以及页码
	 */
	final void showCurrentTicket() {

		// Does nothing on an empty list, so the title and page label keep their previous state.
		if (!ticketList.isEmpty()) {

			// currentIndex must be a valid position here; type 0 takes its title from the coupon's
			// business name, other types from the discount's merchant name.
			if (((TicketEntity) ticketList.get(currentIndex)).getType() == 0) {

				// 优惠券
				setTitleText(((TicketEntity) ticketList.get(currentIndex)).getCoupon().getBname());

				if (!intentType.equals("my_coupon")) {

					showGuideDialog(R.drawable.img_guide_coupon_detail, "key_guide_coupon_detail");
				}

			} else {

				// 广告
				setTitleText(((TicketEntity) ticketList.get(currentIndex)).getDiscount().getMerchant_name());
			}

			pageInfoText.setVisibility(View.VISIBLE);

			setMenuVisible(true);
			// The label is 1-based: index 2 in a list of 5 shows 3/5.
			pageInfoText.setText(currentIndex + 1 + "/" + ticketList.size());
		}
	}

	/**
	 * 关闭等待对话框
	 */
	static void dismissProgress(TicketDetailActivity activity) {
		// The null check means a second call does nothing, and clearing the field lets
		// showProgress start a fresh dialog.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
	}

	/**
	 * 隐藏赠送页面
	 */
	final void hideGrantDialog() {

		// Clearing the animation drops the fill-after offset set by showGrantDialog and puts the
		// pager back in place.
		viewPager.clearAnimation();

		grantDialogLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示赠送页面
	 */
	static void showGrantDialog(TicketDetailActivity activity) {
		activity.viewPager.clearAnimation();

		// Moves the pager from 0 to slideDistance on the y axis over 200 ms, and fill-after holds
		// it there until hideGrantDialog clears it.
		Animation slideAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, activity.slideDistance);
		slideAnimation.setDuration(200L);
		slideAnimation.setFillAfter(true);
		activity.viewPager.startAnimation(slideAnimation);

		activity.grantDialogLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void initBody(LinearLayout layout) {
		Logger.d("buildbody start++++" + System.currentTimeMillis());

		// 赠送券画面
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View bodyView = layoutInflater.inflate(R.layout.coupon_detail, null);
		layout.addView(bodyView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		pageInfoText = (TextView) bodyView.findViewById(R.id.txtPageInfo);
		viewPager = (ViewPager) bodyView.findViewById(R.id.coupon_detail_viewpager);
		// The adapter is created here but is attached to the pager in onCreate.
		pagerAdapter = new TicketPagerAdapter(this, getSupportFragmentManager());

		loadingLayout = (LinearLayout) bodyView.findViewById(R.id.lay_loading);

		// 赠送券
		grantDialogLayout = (LinearLayout) bodyView.findViewById(R.id.grant_dialog);

		grantButton = (Button) bodyView.findViewById(R.id.btn_grant);

		addButton = (Button) bodyView.findViewById(R.id.btn_add);

		cancelButton = (Button) bodyView.findViewById(R.id.btn_cancel);

		telEdit = (EditText) bodyView.findViewById(R.id.edt_tel);
		Logger.d("buildbody end++++" + System.currentTimeMillis());
	}

	@Override
	protected final void initMenu(LinearLayout layout) {
		Logger.d("buildmenu start++++" + System.currentTimeMillis());
		// 菜单
		LayoutInflater menuInflater = LayoutInflater.from(this);
		View menuView = menuInflater.inflate(R.layout.coupon_detail_menu, null);
		layout.addView(menuView);

		shareButton = (Button) menuView.findViewById(R.id.btnShared);
		saveButton = (Button) menuView.findViewById(R.id.btnSave);
		storeButton = (Button) menuView.findViewById(R.id.btnStore);
		printButton = (Button) menuView.findViewById(R.id.btnPrint);
		grantMenuButton = (Button) menuView.findViewById(R.id.btnGrant);
		deleteButton = (Button) menuView.findViewById(R.id.btnDel);
		buyButton = (Button) menuView.findViewById(R.id.btnBuy);
		Logger.d("buildmenu end++++" + System.currentTimeMillis());
	}

	/**
	 * 打开菜单页
	 */
	@Override
	protected final void openMenu() {

		// 赠送输入框显示时不打开菜单
		if (grantDialogLayout.getVisibility() == View.VISIBLE) {

			return;
		}

		// 打开菜单
		super.openMenu();

		// 如果是Coupon的时候
		if (((TicketEntity) ticketList.get(currentIndex)).getType() == 0) {

			// 显示分享到
			shareButton.setVisibility(View.VISIBLE);

			// 显示商家
			storeButton.setVisibility(View.VISIBLE);

			// 隐藏购买
			buyButton.setVisibility(View.GONE);

			// User type 2 is the only case that offers printing.
			if (((TicketEntity) ticketList.get(currentIndex)).getCoupon().getUserType() == 2) {

				// 如果是打印， 显示打印按钮
				printButton.setVisibility(View.VISIBLE);

			} else {

				printButton.setVisibility(View.GONE);

			}


			// Only in "my_coupon" mode can delete and grant appear; elsewhere coupons offer save
			// instead, and ads (below) offer buy.
			if (intentType.equals("my_coupon")) {

				// An isdel value of 0 blocks deletion and any other value allows it; isinc is read
				// the same way for granting.
				if (((TicketEntity) ticketList.get(currentIndex)).getCoupon().getIsdel() == 0) {

					// 禁止删除
					deleteButton.setVisibility(View.GONE);

				} else {

					// 显示删除
					deleteButton.setVisibility(View.VISIBLE);
				}

				// 隐藏收藏
				saveButton.setVisibility(View.GONE);

				// 是否禁止赠送
				if (((TicketEntity) ticketList.get(currentIndex)).getCoupon().getIsinc() == 0) {

					//隐藏赠送
					grantMenuButton.setVisibility(View.GONE);

				} else {

					//显示赠送
					grantMenuButton.setVisibility(View.VISIBLE);

				}

			} else {

				// 隐藏删除
				deleteButton.setVisibility(View.GONE);

				// 显示收藏
				saveButton.setVisibility(View.VISIBLE);

				// 隐藏赠送
				grantMenuButton.setVisibility(View.GONE);
			}

		} else {

			// 隐藏收藏
			saveButton.setVisibility(View.GONE);

			shareButton.setVisibility(View.VISIBLE);

			// 显示商家
			storeButton.setVisibility(View.VISIBLE);

			printButton.setVisibility(View.GONE);


			// 如果是从我的优惠券里面进来的
			if (intentType.equals("my_coupon")) {

				// 隐藏购买
				buyButton.setVisibility(View.GONE);

				// Ads opened from "my_coupon" are still read through getCoupon for the delete and
				// grant flags.
				if (((TicketEntity) ticketList.get(currentIndex)).getCoupon().getIsdel() == 0) {

					// 禁止删除
					deleteButton.setVisibility(View.GONE);

				} else {

					// 显示删除
					deleteButton.setVisibility(View.VISIBLE);
				}

				if (((TicketEntity) ticketList.get(currentIndex)).getCoupon().getIsinc() == 0) {

					//隐藏赠送
					grantMenuButton.setVisibility(View.GONE);

				} else {

					//显示赠送
					grantMenuButton.setVisibility(View.VISIBLE);
				}

			} else {

				// 显示购买
				grantMenuButton.setVisibility(View.GONE);
				deleteButton.setVisibility(View.GONE);
				buyButton.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * Returns the loader created in onCreate, which is null before then.
	 */
	public final ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Activity Result处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

			// Request 1000 returns a picked contact; every phone number of every matching contact
			// is normalised, and the last one read wins.
			case 1000:

				if (resultCode == RESULT_OK && data != null) {

					Uri uri = data.getData();

					ContentResolver cr = this.getContentResolver();

					Cursor cursor = cr.query(uri, null, null, null, null);

					// 循环遍历
					while (cursor.moveToNext()) {

						int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID));

						// 遍历该联系人的所有号码

						Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
								new String[] { Integer.toString(contactId)}, null);

						while (phones.moveToNext()) {

							String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

							if (phone != null) {

								System.out.println(phone);

								// Strips dashes and then a leading +86 or 86: "+86-123-4567"
								// becomes "+861234567" and then "1234567".
								phone = phone.replaceAll("-", "");

								if (phone.startsWith("+86")) {

									phone = phone.substring(3);

								} else if (phone.startsWith("86")) {

									phone = phone.substring(2);

								} else if (phone.startsWith("86")) {

									phone = phone.substring(2);
								} 

							} else {

								// A null number is stored as an empty string.
								phone = "";
							}

							phoneNumber = phone;

						}

						phones.close();
					}

					cursor.close();

					// If the contact had no numbers, telEdit receives whatever phoneNumber held
					// before.
					telEdit.setText(phoneNumber);
				}

				break;
			// Request 100 with RESULT_OK drops the current ticket, saves the shortened list and
			// its size, then steps back one position.
			case 100:

				if (resultCode == RESULT_OK) {

					ticketList.remove(currentIndex);

					MyCouponList myCouponList = new MyCouponList();
					myCouponList.setDataList(ticketList);

					couponService.saveCouponList(myCouponList);

					try {
						ticketStore.saveCoponCount(myCouponList.getDataList().size());
					} catch (FrameworkException e1) {

						e1.printStackTrace();
					}

					// Moves to the previous item and wraps from the first to the last: removing
					// index 0 of 3 leaves 2 items and selects index 1.
					if (currentIndex == 0) {

						currentIndex = ticketList.size() - 1;

					} else {

						currentIndex = currentIndex - 1;
					}

					if (ticketList.size() == 0) {

						finish();
					}

					viewPager.setCurrentItem(currentIndex);
					pagerAdapter.notifyDataSetChanged();

					hideGrantDialog();

					// 更新Title以及页码
					showCurrentTicket();

				}

				break;
			default:

				break;
		}
	};

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);

		dialogHelper = new DialogHelper(this);

		// 获取Service引用
		couponService = new CouponService();

		dynamicService = new MerchantApi();

		ticketStore = new UserDetailRequest();

		//初始化集合对象
		ticketList = new ArrayList();

		viewPager.setAdapter(pagerAdapter);

		// 获取Intent对象
		intent = getIntent();

		if (intent == null) {

			intent = new Intent();
		}

		// Saved state takes priority over the intent, so a recreated screen returns to the same
		// ticket and mode.
		if (icicle != null) {

			// 获取界面跳转的Type
			intentType = icicle.getString("intent_type");

			// 获取当前的券
			currentIndex = icicle.getInt("index", 0);

		} else {
			// 获取界面跳转的Type
			intentType = intent.getStringExtra("intent_type");

			// 获取当前的券
			currentIndex = intent.getIntExtra("index", 0);
		}

		// A missing type is replaced here, so the later equals calls on it always have a value.
		if (intentType == null) {

			intentType = "no_dynamic";

		}

		if (icicle != null) {

			// 获取商家的ID
			buserId = icicle.getString("buser_id");

			// 获取优惠券编码
			couponCode = icicle.getString("coupon");

		} else {
			// 获取商家的ID
			buserId = intent.getStringExtra("buser_id");

			// 获取优惠券编码
			couponCode = intent.getStringExtra("coupon");
		}

		// The menu stays hidden until showCurrentTicket finds a ticket and turns it on.
		setMenuVisible(false);

		// In dynamic mode the list is not read from the saved state or the intent;
		// BuserInfoCallback is given this activity and the merchant id, and the loading layout
		// stays visible.
		if (intentType.equals("dynamic")) {

			// 如果是广告的话， 根据商家ID， 获取该商家下面全部的活动。
			if (NetworkUtils.isNetworkAvailable(context)) {
				dynamicService.fetchMerchantDetail(new BuserInfoCallback(this), buserId);
			} else {
				dialogHelper.showMessage(getString(R.string.comm_no_internet));
				loadingLayout.setVisibility(View.GONE);
			}

		} else {

			// 不显示等待画面
			loadingLayout.setVisibility(View.GONE);

			// ticket_list is read the same way as the other values, with the saved state first.
			if (icicle != null) {

				// 取得数据List
				ticketList = (ArrayList) icicle.getSerializable("ticket_list");

			} else {
				// 取得数据List
				ticketList = (ArrayList) intent.getSerializableExtra("ticket_list");
			}

			// 显示当前的券
			viewPager.setCurrentItem(currentIndex);

			// 更新Title以及页码
			showCurrentTicket();
		}

		// --------------------- 初始化图片加载相关 for start---------------------
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// Decoded images are capped at half the longer screen side: a 720x1280 screen gives 640.
		int maxImageSize = screenHeight > screenWidth ? screenHeight / 2 : screenWidth / 2;

		// 设置图片缓存
		ImageCacheParams cacheParams = new ImageCacheParams(this, "images");

		// 设置内存缓存为应用的25%
		cacheParams.setMemoryCachePercent(this, 0.25f);

		// 初始化图片加载设置
		imageLoader = new ImageLoader(this, maxImageSize);

		imageLoader.addImageCache(getSupportFragmentManager(), cacheParams);

		// 设置loadingImage
		imageLoader.setLoadingImage();
		// --------------------- 初始化图片加载相关 for end---------------------


		// 初始化分享
		shareHelper = new ShareHelper(this, imageLoader);

		// 处理微信回调
		shareHelper.handleIntent(getIntent(), this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageLoader.close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back first closes an open grant panel and consumes the key; otherwise it finishes
			// the screen and still passes the key to the base class.
			if (grantDialogLayout.getVisibility() == View.VISIBLE) {

				hideGrantDialog();

				return true;
			}

			finish();

		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 暂停时, 取消加载图片的处理
	 */
	@Override
	protected void onPause() {
		super.onPause();
		imageLoader.setPaused(true);
		imageLoader.flush();
	}

	@Override
	public void onReq(BaseReq arg0) {
	}

	/**
	 * 微信操作结果返回
	 */
	@Override
	public void onResp(BaseResp resp) {
		Log.e("onResp=result=", ""+0);
		int result = 0;
		// Maps the share response code to a message: success, cancel, denied, and any other code
		// as unknown.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				result = R.string.errcode_success;
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = R.string.errcode_cancel;
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = R.string.errcode_deny;
				break;
			default:
				result = R.string.errcode_unknown;
				break;
		}         
		showMessage(getString(result));         
	}

	@Override
	public void onResume() {
		super.onResume();
		// 注册滑动事件处理
		viewPager.setOnPageChangeListener(new TicketPageChangeListener(this));

		// 返回事件处理
		cancelButton.setOnClickListener(new TicketReloadClickListener(this));

		// 赠送监听器
		grantButton.setOnClickListener(new TicketGiftClickListener(this));

		//获取手机联系人
		addButton.setOnClickListener(new AddContactListener(this));

		//删除
		deleteButton.setOnClickListener(new TicketDetailDeleteClickListener(this));

		//赠送菜单
		grantMenuButton.setOnClickListener(new TicketShowClickListener(this));

		//分享菜单
		shareButton.setOnClickListener(new TicketShareClickListener(this));

		//收藏菜单
		saveButton.setOnClickListener(new FavoriteClickListener(this));

		//商家事件处理
		storeButton.setOnClickListener(new TicketBuserListClickListener(this));

		//打印
		printButton.setOnClickListener(new TicketServerSiteClickListener(this));

		//购买优惠券
		buyButton.setOnClickListener(new TicketSettleClickListener(this));

		// Undoes the pause set in onPause so image loading continues.
		imageLoader.setPaused(false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// The keys match those read in onCreate; the list is saved as a Serializable, so its items
		// must be serializable too.
		outState.putString("intent_type", intentType);
		outState.putInt("index", currentIndex);
		outState.putString("buser_id", buserId);
		outState.putString("coupon", couponCode);
		outState.putSerializable("ticket_list", ticketList);
	}

}
