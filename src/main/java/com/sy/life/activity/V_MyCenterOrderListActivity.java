/*
 * Shows the signed-in user's orders in a list. onCreate shows a progress dialog, builds a request
 * URL from the "cid" value stored under "userinfo", and starts GetMyOrderListThread with
 * myHandler. The handler closes the dialog. On what 1 it appends the thread's static result to
 * orderinfolist and refreshes MyBaseAdapter, which reads that same list for its count and rows. On
 * what 0 it toasts msg.obj.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.life.Thread.GetMyOrderListThread;
import com.sy.life.entity.Orderinfo;
import com.sy.life.help.Helper;
import com.sy.life.manager.GetMyOrderListManager;

import java.util.ArrayList;
import java.util.List;

public class V_MyCenterOrderListActivity extends V_BaseActivity implements
		AbsListView.OnScrollListener {

	private View moreView;
	ListView lvMyOrder;
	GetMyOrderListManager getMyOrderListManager;
	List<Orderinfo> orderinfolist = new ArrayList<Orderinfo>();
	MyBaseAdapter myBaseAdapter;
	/**
	 * Created on the main thread, so handleMessage runs there and can touch the list and views
	 * directly.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissPd();
			switch (msg.what) {
			case 0:
				showToast(msg.obj.toString());
				break;
			case 1:
				List<Orderinfo> orderinfolistTmp = GetMyOrderListThread
						.getOrderinfos();
				System.out.println("orderinfolistTmp-->" + orderinfolistTmp);
				// A null result leaves the list as it was, but the adapter is still notified
				// below.
				if (orderinfolistTmp != null) {
					// Appends rather than replaces, so every successful result adds to the rows
					// already shown.
					orderinfolist.addAll(orderinfolistTmp);
				}

				myBaseAdapter.notifyDataSetChanged();
				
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
		setContentView(R.layout.v_myorder);
		super.onCreate(savedInstanceState);
		moreView = LayoutInflater.from(this).inflate(R.layout.loading, null);
		getMyOrderListManager = new GetMyOrderListManager(this);
		lvMyOrder = (ListView) findViewById(R.id.lvMyOrder);
		lvMyOrder.setDivider(getResources().getDrawable(R.drawable.line));
		lvMyOrder.setCacheColorHint(0);

		startPD();
		String url = getMyOrderListManager.GetMyOrderListURL("SHIYING",
				Helper.getFromSP(this, "userinfo", "cid"), 1, 30);
		System.out.println("getMyOrderListManager------------>" + url);
		// The thread's reply is queued to myHandler and cannot be handled until onCreate returns,
		// so myBaseAdapter is always assigned before handleMessage uses it.
		new GetMyOrderListThread(myHandler, url).start();
		myBaseAdapter = new MyBaseAdapter();
		lvMyOrder.setAdapter(myBaseAdapter);
		lvMyOrder.setOnScrollListener(this);

	}

	class MyBaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return orderinfolist.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a fresh row on every call instead of reusing convertView, so the code
			// TextViews added below go into a new layout each time rather than piling up in a
			// recycled one.
			View v = LayoutInflater.from(V_MyCenterOrderListActivity.this)
					.inflate(R.layout.v_myorder_item, null);
			System.out.println();
			TextView tvname = (TextView) v.findViewById(R.id.tvName);
			TextView tvorderno = (TextView) v.findViewById(R.id.tvorderno);
			TextView tvpaytime = (TextView) v.findViewById(R.id.tvpaytime);
			TextView tvnum = (TextView) v.findViewById(R.id.tvnum);
			LinearLayout linearLayoutCode = (LinearLayout) v
					.findViewById(R.id.linearLayoutCode);
			TextView tvtime = (TextView) v.findViewById(R.id.tvtime);
			TextView tvstatus = (TextView) v.findViewById(R.id.tvstatus);

			tvname.setText(orderinfolist.get(position).getName());
			tvorderno.setText(orderinfolist.get(position).getOrderno());
			tvpaytime.setText(Helper.getTime(orderinfolist.get(position)
					.getPaytime()));
			// Builds "<added>张,已使用<used>张"; for example, addcount 3 and codenum 1 give "3张,已使用1张".
			tvnum.setText(orderinfolist.get(position).getAddcount() + "张,已使用"
					+ orderinfolist.get(position).getCodenum() + "张");
			// Adds one TextView per code entry. When getCodeinfos() is null, nothing is added.
			if (orderinfolist.get(position).getCodeinfos() != null)
				for (int i = 0; i < orderinfolist.get(position).getCodeinfos()
						.size(); i++) {
					TextView tv = new TextView(V_MyCenterOrderListActivity.this);
					tv.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					tv.setText(orderinfolist.get(position).getCodeinfos().get(i).getCode());
					linearLayoutCode.addView(tv);
				}
			tvtime.setText(Helper.getTime(orderinfolist.get(position).getTime()));
			tvstatus.setText(orderinfolist.get(position).getStatus());
			return v;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
