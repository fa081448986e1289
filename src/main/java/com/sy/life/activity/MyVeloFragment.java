/*
 * Shows the current user's profile page and routes its rows to other screens. onCreate must run
 * before onCreateView, since it builds the UserDetailRequest and the ImageLoader the view uses for
 * the avatar. Each button and entry row is given its own listener object holding this fragment,
 * and those listeners start the target screens. The image loader is paused and flushed in onPause,
 * resumed in onResume, and closed along with cancelling the request in onDestroy.
 */
package com.sy.life.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sy.life.api.UserDetailRequest;
import com.sy.life.util.AppStatusPrefs;
import net.pridera.framework.imgload.ImageCacheParams;
import net.pridera.framework.imgload.ImageLoader;
import net.pridera.framework.util.Logger;
import net.pridera.framework.util.NetworkUtils;

/**
 * Profile screen. Header, grade icons and badges are filled from AppStatusPrefs when the view is
 * built. onResume() asks for fresh user detail when online.
 */
public final class MyVeloFragment extends BaseFragment {

	private TextView titleView;
	private Button leftButton;
	/**
	 * Package-private, like nameView, scoreView and imageLoader, so other classes in this package
	 * can reach them directly.
	 */
	ImageView headImage;
	TextView nameView;
	TextView scoreView;
	private LinearLayout gradeLayout;
	private Button editButton;
	private RelativeLayout couponsLayout;
	private RelativeLayout orderLayout;
	private RelativeLayout brandLayout;
	private RelativeLayout commentLayout;
	private RelativeLayout messageLayout;
	private TextView couponsNumView;
	private TextView messageNumView;
	private TextView orderNumView;
	private TextView brandNumView;
	private TextView commentNumView;
	/**
	 * Created in onCreate and closed in onDestroy; onCreateView, onResume and onPause all use it
	 * in between.
	 */
	ImageLoader imageLoader;
	/**
	 * Created in onCreate and cancelled in onDestroy.
	 */
	private UserDetailRequest service;
	private boolean needRefresh = false;
	/**
	 * Appended to most lifecycle log lines; the leading space separates it from the method name.
	 */
	String logTag = " myvelo";

	public static MyVeloFragment newInstance() {
		Logger.debug("New MyVeloFragment ");
		return new MyVeloFragment();
	}

	/**
	 * 设置徽章数目
	 * 
	 * @param id
	 * @param num
	 */
	void setBadgeText(int id, String num) {
		// Each known id follows the same rule: the exact string "0" hides its badge and any other
		// string is shown as its text; an id not listed changes nothing, and a null num throws.
		switch (id) {
		case R.id.tv_coupons_num:
			if (num.equals("0")) {
				couponsNumView.setVisibility(View.GONE);
			} else {
				couponsNumView.setVisibility(View.VISIBLE);
				couponsNumView.setText(num);
			}
			break;
		case R.id.tv_order_num:
			if (num.equals("0")) {
				orderNumView.setVisibility(View.GONE);
			} else {
				orderNumView.setVisibility(View.VISIBLE);
				orderNumView.setText(num);
			}
			break;
		case R.id.tv_brand_num:
			if (num.equals("0")) {
				brandNumView.setVisibility(View.GONE);
			} else {
				brandNumView.setVisibility(View.VISIBLE);
				brandNumView.setText(num);
			}
			break;
		case R.id.tv_comment_num:
			if (num.equals("0")) {
				commentNumView.setVisibility(View.GONE);
			} else {
				commentNumView.setVisibility(View.VISIBLE);
				commentNumView.setText(num);
			}
			break;
		case R.id.tv_message_num:
			if (num.equals("0")) {
				messageNumView.setVisibility(View.GONE);
			} else {
				messageNumView.setVisibility(View.VISIBLE);
				messageNumView.setText(num);
			}
			break;
		}
	}

	/**
	 * 显示当前用户的等级
	 * 
	 * @param vitality
	 */
	void showGrade(int vitality) {
		// 清空线性布局
		gradeLayout.removeAllViews();
		// Only a positive vitality is split: the quotient by 16 counts xiaop icons, the remainder
		// divided by 4 counts xiaoh icons, and the last remainder counts xiaoc icons.
		if (vitality > 0) {
			// E.g. vitality 37 gives 37 / 16 = 2 xiaop, then 37 % 16 = 5 gives 5 / 4 = 1 xiaoh and
			// 5 % 4 = 1 xiaoc, four icons in all.
			int gaojian = vitality / 16;
			int zhonjian = (vitality % 16) / 4;
			int jiaojian = (vitality % 16) % 4;
			if (gaojian > 0) {
				for (int i = 0; i < gaojian; i++) {
					ImageView up = new ImageView(getActivity());
					up.setBackgroundResource(R.drawable.xiaop);
					gradeLayout.addView(up);
				}
			}
			if (zhonjian > 0) {
				for (int i = 0; i < zhonjian; i++) {
					ImageView down = new ImageView(getActivity());
					down.setBackgroundResource(R.drawable.xiaoh);
					gradeLayout.addView(down);
				}
			}
			if (jiaojian > 0) {
				for (int i = 0; i < jiaojian; i++) {
					ImageView jj = new ImageView(getActivity());
					jj.setBackgroundResource(R.drawable.xiaoc);
					gradeLayout.addView(jj);
				}
			}
		} else {
			// 一次最低的用户,默认显示一颗骑士
			ImageView down = new ImageView(getActivity());
			// Zero and any negative vitality both end here with this single xiaoc icon.
			down.setBackgroundResource(R.drawable.xiaoc);
			gradeLayout.addView(down);
		}
	}

	/**
	 * Builds the view from stored prefs only. imageLoader must already exist, so onCreate(Bundle) has to
	 * have run first.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.info("onCreateView" + logTag);
		// attachToRoot is false, so the inflated view is returned to the framework rather than
		// added to container here.
		View view = inflater.inflate(R.layout.my_velo, container, false);

		// comm_btn_left becomes the menu button; OpenMenuListener toggles the host
		// MainFrameActivity when it is clicked.
		leftButton = (Button) view.findViewById(R.id.comm_btn_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.title_menu);
		titleView = (TextView) view.findViewById(R.id.comm_txt_title);
		titleView.setText("我的VELO");

		headImage = (ImageView) view.findViewById(R.id.img_head_portrait);
		nameView = (TextView) view.findViewById(R.id.tv_Name);

		scoreView = (TextView) view.findViewById(R.id.tv_score);
		couponsNumView = (TextView) view.findViewById(R.id.tv_coupons_num);
		messageNumView = (TextView) view.findViewById(R.id.tv_message_num);
		brandNumView = (TextView) view.findViewById(R.id.tv_brand_num);
		orderNumView = (TextView) view.findViewById(R.id.tv_order_num);
		commentNumView = (TextView) view.findViewById(R.id.tv_comment_num);
		editButton = (Button) view.findViewById(R.id.btn_edit_info);
		gradeLayout = (LinearLayout) view.findViewById(R.id.layout_grade);

		couponsLayout = (RelativeLayout) view
				.findViewById(R.id.layout_my_coupons);
		orderLayout = (RelativeLayout) view
				.findViewById(R.id.layout_my_order);
		brandLayout = (RelativeLayout) view
				.findViewById(R.id.layout_my_brand);
		commentLayout = (RelativeLayout) view
				.findViewById(R.id.layout_my_comment);
		messageLayout = (RelativeLayout) view
				.findViewById(R.id.layout_my_message);

		// Each listener holds this fragment so it can start screens through it;
		// EditInfoClickListener is the only one here that asks for a result.
		leftButton.setOnClickListener(new OpenMenuListener(this));
		editButton.setOnClickListener(new EditInfoClickListener(this));
		couponsLayout.setOnClickListener(new MyCouponsClickListener(this));
		orderLayout.setOnClickListener(new MyOrdersClickListener(this));
		brandLayout.setOnClickListener(new MyBrandsClickListener(this));

		commentLayout.setOnClickListener(new MyCommentsClickListener(this));
		
		messageLayout.setOnClickListener(new MyMessagesClickListener(this));
		
		needRefresh = false;

		String iconUrl = AppStatusPrefs.getUserIconUrl();
		//用户头像加载
		imageLoader.loadImage(iconUrl, headImage);

		String userName = AppStatusPrefs.getUserNickName();
		// Either branch overwrites the view's text, so an empty nickname leaves the name blank.
		if (!userName.equals("")) {
			nameView.setText(userName);
		} else {
			nameView.setText("");
		}

		int score = AppStatusPrefs.getUserIntegral();
		// Zero and negative scores both show as "0"; e.g. -5 shows "0", while 120 shows "120".
		if (score > 0) {
			String str = String.valueOf(score);			
			scoreView.setText(str);
		} else
			scoreView.setText("0");
		showGrade(AppStatusPrefs.getUserVitality());

		// A missing count defaults to 0 through getIntPref, which setBadgeText turns into a hidden
		// badge.
		String sCount = String.valueOf(AppStatusPrefs.getIntPref("store_count",
				0));
		setBadgeText(R.id.tv_brand_num, sCount);
		String cCount = String.valueOf(AppStatusPrefs.getIntPref(
				"coupon_count", 0));
		setBadgeText(R.id.tv_coupons_num, cCount);
		String mCount = String.valueOf(AppStatusPrefs.getIntPref(
				"message_count", 0));
		setBadgeText(R.id.tv_message_num, mCount);
		String oCount = String.valueOf(AppStatusPrefs.getIntPref("order_count",
				0));
		setBadgeText(R.id.tv_order_num, oCount);
		String comCount = String.valueOf(AppStatusPrefs.getIntPref(
				"comment_count", 0));
		setBadgeText(R.id.tv_comment_num, comCount);
		return view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 判断编辑资料后，是否返回成功
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 0, the code EditInfoClickListener sends, sets
		// needRefresh; other codes and results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				needRefresh = true;
				break;
			}
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.info("onAttach");
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info("onCreate" + logTag);
		// 创建request servie 对象
		service = new UserDetailRequest();

		// 初始化ImageLoader
		int imageWidthMax = getResources().getDimensionPixelSize(R.dimen.image_list_max_width);
		// The cache is named "images" and given 0.25f as its memory share, then attached through
		// the host's support fragment manager.
		ImageCacheParams cacheParams = new ImageCacheParams(getActivity(), "images");
		cacheParams.setMemCacheSizePercent(getActivity(), 0.25f);
		// imageWidthMax, read from the image_list_max_width dimension in pixels, is passed to the
		// loader.
		imageLoader = new ImageLoader(getActivity(), imageWidthMax);
		imageLoader.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
		imageLoader.setLoadingImage(R.drawable.img_user_head);
		// init() runs after the cache and loading image are set, so the loader is ready for
		// loadImage in onCreateView.
		imageLoader.init();
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.info("onActivityCreated" + logTag);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Logger.info("onSaveInstanceState" + logTag);
	}

	@Override
	public final void onStart() {
		super.onStart();
		Logger.info("onStart" + logTag);
	}

	@Override
	public final void onResume() {
		super.onResume();
		Logger.info("onResume" + logTag);
		// Offline, only a message is shown and no request is sent; online, UserDetailCallback
		// receives the result of requestUserDetail.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			showMessage(getString(R.string.comm_no_internet));
		} else {
			service.requestUserDetail(new UserDetailCallback(MyVeloFragment.this));
		}
		// Clears the pause that onPause() sets.
		imageLoader.setPauseWork(false);
	}

	@Override
	public final void onPause() {
		super.onPause();
		Logger.info("onPause" + logTag);
		// 当点击路由时,图片请求队列中图片,由于跳转离开,则立即暂停加载
		imageLoader.setPauseWork(true);
		// The cache is flushed on every onPause() but closed only in onDestroy().
		imageLoader.flushCache();
	}

	@Override
	public final void onStop() {
		super.onStop();
		Logger.info("onStop" + logTag);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		Logger.info("onDestroyView" + logTag);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		Logger.info("onDestroy" + logTag);
		// Pairs with onCreate: the cache set up there is closed and any pending user detail
		// request is cancelled.
		imageLoader.closeCache();
		service.cancel();
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		Logger.info("onDetach" + logTag);
	}

}
