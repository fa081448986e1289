/*
 * Lists one merchant's coupons. onCreate sets the title from the "store" extra, shows the progress
 * dialog and runs GetCouponListByScreeningThread with a URL built for the "buserid" merchant. The
 * thread's message reaches handler, which reads the list the thread left in a static field and
 * fills the ListView.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.life.Thread.GetCouponListByScreeningThread;
import com.sy.life.adapter.BookItemAdapter;
import com.sy.life.entity.Buserinfo;
import com.sy.life.entity.Coupon;
import com.sy.life.help.Helper;
import com.sy.life.manager.GetCouponListByScreeningManager;

import java.util.List;

/**
 * 商家的优惠券列表（store、buserid），点选进入优惠券详情
 */
public class V_Business_Coupon extends V_BaseActivity {
	ListView lvCoupon;
	List<Coupon> listCoupon;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissPd();
			listCoupon = GetCouponListByScreeningThread.getlistcoupon_info();
			// A non-null msg.obj is taken as an error text and shown; an empty or missing list
			// shows the default notice instead.
			if (msg.obj != null || listCoupon == null || listCoupon.size() == 0) {
				showToast(Helper.isNull((String) msg.obj) ? "暂无优惠券" : (String) msg.obj);
			} else {
				lvCoupon.setAdapter(new BookItemAdapter(V_Business_Coupon.this, listCoupon));
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.business_coupon);
		// b exists only after super.onCreate, so this call must come before the "store" extra is
		// read.
		super.onCreate(savedInstanceState);
		Buserinfo store = (Buserinfo) b.getSerializable("store");
		if (store != null) {
			((TextView) findViewById(R.id.tv_title)).setText(store.getBusername());
		}
		lvCoupon = (ListView) findViewById(R.id.listViewBusinessCoupon);
		lvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				intent.setClass(V_Business_Coupon.this, V_MyCenterCouponDetailActivity.class);
				// The tapped coupon is added to the shared bundle b, which still carries the
				// launch extras, and the whole bundle goes to the detail screen.
				b.putSerializable("coupon", listCoupon.get(position));
				intent.putExtras(b);
				startActivity(intent);
			}
		});
		startPD();
		String url = new GetCouponListByScreeningManager(this).GetCouponListByScreeningURL("SHIYING", b.getString("buserid"),
				getUserInfoCid(), 1, 30);
		new GetCouponListByScreeningThread(handler, url).start();
	}
}
