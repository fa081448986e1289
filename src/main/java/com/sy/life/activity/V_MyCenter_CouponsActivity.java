/*
 * Lists the user's coupons and lets them be opened or deleted. onCreate starts
 * GetCouponListByScreeningThread. When its result arrives as what 1, the handler builds a
 * BookItemAdapter, registers this activity as its delete callback, and wires the edit button.
 * Deleting goes through a confirmation dialog and then DeleteCouponThread. That reply comes back
 * as what 2, and on success the list is cleared and fetched again, so it returns to the what 1
 * path.
 */
package com.sy.life.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.sy.life.Thread.DeleteCouponThread;
import com.sy.life.Thread.GetCouponListByScreeningThread;
import com.sy.life.adapter.BookItemAdapter;
import com.sy.life.adapter.VELOApplication;
import com.sy.life.entity.Coupon;
import com.sy.life.help.Helper;
import com.sy.life.manager.GetCouponListByScreeningManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券
 */
public class V_MyCenter_CouponsActivity extends V_BaseActivity implements
		BookItemAdapter.DeleteClick, AbsListView.OnScrollListener {

	ListView lv_Coupons;

	GetCouponListByScreeningManager getCouponListByScreeningManager;

	private View moreView;
	List<Coupon> listcoupon;
	BookItemAdapter myBaseAdapter;

	public Button butBianJi;

	public Map<Integer, View> rowViews = new HashMap<Integer, View>();
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissPd();
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 1:
				// The empty list is replaced at once by the thread's static list, so listcoupon
				// may end up null.
				listcoupon = new ArrayList<Coupon>();
				listcoupon = GetCouponListByScreeningThread
						.getlistcoupon_info();
				System.out.println("size-------->"
						+ (listcoupon != null ? listcoupon.size() : 0));
				// When the result is null or empty, no adapter is built and the edit button gets
				// no listener. An adapter from an earlier load is only notified.
				if (listcoupon != null && listcoupon.size() > 0) {
					myBaseAdapter = new BookItemAdapter(
							V_MyCenter_CouponsActivity.this, listcoupon);

					lv_Coupons.setAdapter(myBaseAdapter);
					myBaseAdapter
							.setOnDeleteClickLinster(V_MyCenter_CouponsActivity.this);

					// Registered again on each non-empty load; setOnClickListener replaces the
					// earlier listener.
					butBianJi.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							// Toggles the label between "编辑" and "完成", logging an event only when
							// switching back to "编辑". refrsh then receives the new label.
							if (butBianJi.getText().toString().trim()
									.equals("编辑")) {
								butBianJi.setText("完成");
							} else {
								butBianJi.setText("编辑");
								MobclickAgent.onEvent(
										V_MyCenter_CouponsActivity.this,
										"Event_7_9_1");
							}
							myBaseAdapter.refrsh(butBianJi.getText().toString()
									.trim());

						}
					});
				}
				if (myBaseAdapter != null)
					myBaseAdapter.notifyDataSetChanged();
				dismissPd();
				break;
			case 2:
				// A "code" of "0" counts as a successful delete. Any other value shows the
				// "message" string, if present.
				if (bundle.getString("code").equals("0")) {
					index = 1;
					VELOApplication.refresh = 1;
					// Clears in place the list the current adapter was built with, so the
					// invalidation below shows an empty list until the reload arrives.
					listcoupon.removeAll(listcoupon);
					butBianJi.setText("编辑");
					myBaseAdapter.notifyDataSetInvalidated();
					startPd("操作提示", "删除成功!正在刷新数据,请稍后...");
					String url = getCouponListByScreeningManager
							.GetCouponListByScreeningURL(
									"SHIYING",
									"",
									Helper.getFromSP(
											V_MyCenter_CouponsActivity.this,
											"userinfo", "cid"), index, 30);
					// Same request as in onCreate with index reset to 1. The reply is handled by
					// the what 1 branch.
					new GetCouponListByScreeningThread(myHandler, url).start();

				} else {
					String message = bundle.getString("message");
					if (message != null) {
						Toast.makeText(V_MyCenter_CouponsActivity.this,
								message, Toast.LENGTH_LONG).show();
					}
				}
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}
	};
	int index = 1;
	boolean loadingState = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.v_mycenter_coupons);
		super.onCreate(savedInstanceState);

		moreView = LayoutInflater.from(this).inflate(R.layout.loading, null);
		butBianJi = (Button) findViewById(R.id.butBianJi);
		getCouponListByScreeningManager = new GetCouponListByScreeningManager(
				this);
		lv_Coupons = (ListView) findViewById(R.id.lv_Coupons);
		lv_Coupons.setDivider(getResources().getDrawable(R.drawable.line));
		lv_Coupons.setCacheColorHint(0);
		startPD();
		String url = getCouponListByScreeningManager
				.GetCouponListByScreeningURL("SHIYING", "",
						Helper.getFromSP(this, "userinfo", "cid"), 1, 30);

		new GetCouponListByScreeningThread(myHandler, url).start();
		lv_Coupons.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				try {
					// intent and b are not declared in this class and so are inherited from
					// V_BaseActivity. The same objects are reused on every click.
					intent.setClass(V_MyCenter_CouponsActivity.this,
							V_MyCenterCouponDetailActivity.class);
					// Any exception, such as listcoupon being null or a missing position, is only
					// printed and no screen opens.
					b.putSerializable("coupon", listcoupon.get(arg2));
					b.putString("NoShouCang", "NoShouCang");
					intent.putExtras(b);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		lv_Coupons.setOnScrollListener(this);
	}

	public int markloaction;

	@Override
	public void delete(final int position) {
		new AlertDialog.Builder(this)
				.setTitle("操作提示")
				.setMessage("确定要删除该优惠券吗")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								MobclickAgent.onEvent(
										V_MyCenter_CouponsActivity.this,
										"Event_7_9_2");
								startPd("操作提示", "正在删除数据,请稍后...");
								// Records which row is being deleted. The coupon's eid is sent
								// with a fixed argument of 2.
								markloaction = position;
								String url = getCouponListByScreeningManager
										.GetDeleteCouponURL(
												"SHIYING",
												Helper.getFromSP(
														V_MyCenter_CouponsActivity.this,
														"userinfo", "cid"),
												listcoupon.get(position)
														.getEid(), 2);
								new DeleteCouponThread(myHandler, url).start();
							}
						}).setNegativeButton("取消", null).create().show();

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// True only once scrolling has stopped with the last row on screen.
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
		}

	}
}
