/*
 * Shows the current user's coupons in a list. onCreate sets up the title, edit button and adapter
 * and starts two CouponService loads, each with its own callback object. The dynamic coupons are
 * always requested; the physical ones only when the network is available, with a toast otherwise.
 * showProgressDialog and dismissProgressDialog manage one cancelable progress dialog.
 */
package com.sy.life.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.life.api.CouponService;
import com.sy.life.api.UserDetailRequest;
import com.sy.life.util.AppStatusPrefs;

import java.util.ArrayList;

import net.pridera.framework.util.NetworkUtils;
import net.pridera.framework.util.Toaster;

/**
 * 我的代金券Activity
 */
public class MyCouponActivity extends BaseActivity {

	Button rightButton;
	ArrayList coupons;
	private ListView couponListView;
	MyCouponAdapter couponAdapter;
	boolean isLoading;
	CouponService couponLoader;
	int pageCount;
	/**
	 * 标题栏文字
	 */
	private TextView titleView;
	UserDetailRequest couponHelper;

	/**
	 * Toast响应器
	 */
	Toaster toaster;
	LinearLayout loadingLayout;

	/**
	 * Process dialog
	 */
	ProgressDialog progressDialog = null;

	/**
	 * 显示可取消的进度对话框
	 */
	void showProgressDialog(String title, String message) {
		// The dialog can be cancelled with Back; nothing here cancels the request behind it.
		progressDialog = ProgressDialog.show(this, title, message);
		progressDialog.setCancelable(true);
		progressDialog.setIndeterminate(false);
	}

	void dismissProgressDialog() {
		// The null check lets this run when no dialog is up, and clearing the reference makes a
		// second call do nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_tickets);

		toaster = new Toaster(this);

		couponLoader = new CouponService();
		couponHelper = new UserDetailRequest();
		coupons = new ArrayList();

		titleView = (TextView) findViewById(R.id.comm_txt_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText("我的票券");

		rightButton = (Button) findViewById(R.id.comm_btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.edit_bg);

		couponListView = (ListView) findViewById(R.id.list_my_Coupons);
		couponAdapter = new MyCouponAdapter(this);
		couponListView.setAdapter(couponAdapter);

		loadingLayout = (LinearLayout) findViewById(R.id.lay_loading);
		// 查询动态代金券
		couponLoader.loadDynamicCoupons(new CouponListCallback(this),
				AppStatusPrefs.getUserId());

		// Only the physical coupon load checks the network; the dynamic load above is sent either
		// way.
		if (NetworkUtils.isNetworkAvailable(this)) {
			// 查询实体代金券
			couponLoader.loadMyCoupons(new CouponListCallback(this), AppStatusPrefs
					.getUserId());
		} else {
			toaster.show(this.getString(R.string.comm_no_internet));
		}

		rightButton.setOnClickListener(new CouponEditToggleListener(this));
		couponListView.setOnItemClickListener(new CouponItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// isLoading is cleared and all pending coupon requests are cancelled when the screen is
		// destroyed.
		isLoading = false;
		couponLoader.cancelAll();
	}

}
